package com.tallevia.szcares.web.dataservice;

import lombok.Data;

// Stand-in for the EasyPay DataService client's request bean.
@Data
public class DataServiceRequest {
    private String orgid;
    private String appType;
    private String serviceType;
    private String version;
    private String requestXML;
    private String signature;
}
