/*
 * Publishes a local DataServiceServer on port 8089, asks CreateBIllNober for one bill number per
 * command-line orgId and prints each, then stops the endpoint. createNewBillNo builds the
 * parameter map that CreateBIllNober reads, and the test reuses it.
 */
package com.tallevia.ypbao.util;

import com.tallevia.szcares.web.dataservice.DataServiceServer;
import java.util.HashMap;
import java.util.Map;
import javax.xml.ws.Endpoint;

/**
 * 示例：在本机发布DataService，再为每个参数中的orgId生成批次号
 */
public class CreateBIllNoberExample {

    public static void main(String[] args) {
        String url = "http://localhost:8089/DataService";
        // The relative key path resolves against the working directory, so run from the project
        // root.
        Endpoint endpoint = Endpoint.publish(url, new DataServiceServer("src/test/resources/easypay_md5.txt"));
        for (String orgId : args) {
            System.out.println(orgId + ": " + createNewBillNo(url, "easypay_md5.txt", orgId));
        }
        // Stopping frees port 8089; otherwise the published server keeps listening.
        endpoint.stop();
    }

    /**
     * The test relies on an md5_file_name other than easypay_md5.txt producing null.
     */
    static String createNewBillNo(String url, String md5FileName, String orgId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("orgId", orgId);
        map.put("appType", "YPBAO");
        map.put("bankId", "001");
        map.put("createInfo", "example");
        map.put("serviceType", "GetBillNo");
        map.put("version", "1.0");
        map.put("md5_file_name", md5FileName);
        map.put("create_billno_url", url);
        return new CreateBIllNober().createNewBillNo(map);
    }
}
