/*
 * Requests a new EasyPay bill number from a remote data service and returns it, or null on any
 * failure. createNewBillNo builds a GetBillNo request XML from map entries, signs a "&"-joined
 * string of request fields using a key file located on the classpath, and sends the request
 * through the service locator. The reply is accepted only if its result code equals the success
 * constant and its signature verifies against a "&"-joined string of reply fields. The bill number
 * is then parsed from the response XML.
 */
package com.tallevia.ypbao.util;

import com.tallevia.easypay.dataservice.client.sign.EasyPaySignHelper;
import com.tallevia.easypay.dataservice.client.sign.SignInfo;
import com.tallevia.easypay.dataservice.xml.GetBillNoResponseDocument;
import com.tallevia.easypay.tool.ApplicationConstants;
import com.tallevia.szcares.web.dataservice.DataService;
import com.tallevia.szcares.web.dataservice.DataServiceRequest;
import com.tallevia.szcares.web.dataservice.DataServiceResponse;
import com.tallevia.szcares.web.dataservice.DataServiceServiceLocator;

import java.net.URL;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 生成EasyPay批次号工具类
 * @ClassName CreateBIllNober
 */
public class CreateBIllNober {

    private static final Logger logger = Logger.getLogger(CreateBIllNober.class);

    /**
     * 创建新的EasyPay批次号
     *
     * @param map EasyPay参数Map
     * @return 批次号，失败时返回null
     */
    public String createNewBillNo(Map<String, String> map) {
        DataServiceRequest request = new DataServiceRequest();
        // Map values are appended as they are, so a key missing from the map puts the text "null"
        // inside its element.
        String xml = new StringBuffer("<GetBillNo_request xmlns=\"http://xml.dataservice.easypay.tallevia.com\"")
                .append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xsi:schemaLocation=\"http://xml.dataservice.easypay.tallevia.com/GetBillNoRequest.xsd\">")
                .append("<orgid>").append(map.get("orgId")).append("</orgid>")
                .append("<apptype>").append(map.get("appType")).append("</apptype>")
                .append("<bankid>").append(map.get("bankId")).append("</bankid>")
                .append("<createinfo>").append(map.get("createInfo")).append("</createinfo>").append("</GetBillNo_request>").toString();
        request.setAppType(map.get("appType"));
        request.setOrgid(map.get("orgId"));
        request.setRequestXML(xml);
        request.setServiceType(map.get("serviceType"));
        request.setVersion(map.get("version"));
        // The signed text is orgid, apptype, servicetype, version and the XML, each followed by
        // "&", including a trailing one; changing the order or separators changes the signature.
        String content = new StringBuffer(request.getOrgid()).append("&")
                .append(request.getAppType()).append("&").append(request.getServiceType()).append("&")
                .append(request.getVersion()).append("&").append(xml).append("&").toString();
        try {
            EasyPaySignHelper md5 = new EasyPaySignHelper();
            SignInfo signinfo = new SignInfo();
            String filename = map.get("md5_file_name");
            // The classpath root URL is prefixed to the file name. Dropping the first 5 characters
            // strips "file:", e.g. "file:/app/classes/k.txt" becomes "/app/classes/k.txt".
            String md5path = (Thread.currentThread().getContextClassLoader().getResource("") + filename).trim();
            signinfo.setPrikey_path(md5path.substring(5, md5path.length()));
            signinfo.setOrgcontent(content);
            request.setSignature(md5.doSign(signinfo).getSigcontent());
            URL url = new URL(map.get("create_billno_url"));
            DataService proxy = new DataServiceServiceLocator().getDataService(url);
            DataServiceResponse res = proxy.handle(request);
            // A non-success code throws with the service's error description, which reaches only
            // the log because the catch returns null.
            if (res.getResultCode() != ApplicationConstants._RESULT_CODE_SUCCESS) {
            	throw new Exception(res.getErrorDesc());
            } 
            // The verification text is servicetype, version, response XML, result code and error
            // description, each ending in "&", mirroring the layout of the request text.
            String content_resp = new StringBuffer(res.getServiceType()).append("&")
                    .append(res.getVersion()).append("&").append(res.getResponseXML()).append("&").append(res.getResultCode())
                    .append("&").append(res.getErrorDesc()).append("&").toString();
            signinfo.setOrgcontent(content_resp);
            signinfo.setSigcontent(res.getSignature());
            // The public key path is set to the same classpath file that supplied the private key
            // path.
            signinfo.setPubkey_path(md5path.substring(5, md5path.length()));
            if (!md5.doVerify(signinfo)) {
                throw new Exception("EasyPay返回MD5验证错误！");
            } 
            // Parsing happens only after the signature check, so unverified XML is never read for
            // the bill number.
            GetBillNoResponseDocument respdoc = GetBillNoResponseDocument.Factory.parse(res.getResponseXML());
            GetBillNoResponseDocument.GetBillNoResponse resp = respdoc.getGetBillNoResponse();
            return resp.getBillNo();
        } catch (Exception e) {
            // Every failure ends here, including a bad URL, signing error, transport error, error
            // result code, failed verification or parse error, and yields null.
            e.printStackTrace();
            logger.info(e.getMessage());
            return null;
        }
    }
}
