package com.tallevia.szcares.web.dataservice;

import lombok.Data;

// Stand-in for the EasyPay DataService client's response bean.
@Data
public class DataServiceResponse {
    private String serviceType;
    private String version;
    private String responseXML;
    private int resultCode;
    private String errorDesc;
    private String signature;
}
