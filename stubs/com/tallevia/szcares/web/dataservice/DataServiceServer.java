package com.tallevia.szcares.web.dataservice;

import com.tallevia.easypay.dataservice.client.sign.EasyPaySignHelper;
import com.tallevia.easypay.dataservice.client.sign.SignInfo;
import java.util.concurrent.atomic.AtomicInteger;
import javax.jws.WebService;

// Stand-in for the EasyPay DataService server: answers GetBillNo with orgid + a running count, MD5-signed.
@WebService(endpointInterface = "com.tallevia.szcares.web.dataservice.DataService")
public class DataServiceServer implements DataService {
    private final AtomicInteger count = new AtomicInteger();
    private final String keyPath;

    public DataServiceServer(String keyPath) {
        this.keyPath = keyPath;
    }

    public DataServiceResponse handle(DataServiceRequest request) throws Exception {
        DataServiceResponse res = new DataServiceResponse();
        res.setServiceType(request.getServiceType());
        res.setVersion(request.getVersion());
        res.setResponseXML("<GetBillNo_response xmlns=\"http://xml.dataservice.easypay.tallevia.com\"><billNo>"
                + request.getOrgid() + count.incrementAndGet() + "</billNo></GetBillNo_response>");
        SignInfo info = new SignInfo();
        info.setPrikey_path(keyPath);
        info.setOrgcontent(res.getServiceType() + "&" + res.getVersion() + "&" + res.getResponseXML() + "&"
                + res.getResultCode() + "&" + res.getErrorDesc() + "&");
        res.setSignature(new EasyPaySignHelper().doSign(info).getSigcontent());
        return res;
    }
}
