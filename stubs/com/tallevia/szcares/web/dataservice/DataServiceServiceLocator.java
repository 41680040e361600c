package com.tallevia.szcares.web.dataservice;

import java.net.URL;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;

// Stand-in for the EasyPay DataService client's locator: the JAX-WS port of the service at url.
public class DataServiceServiceLocator {

    public DataService getDataService(URL url) throws Exception {
        QName name = new QName("http://dataservice.web.szcares.tallevia.com/", "DataServiceServerService");
        return Service.create(new URL(url + "?wsdl"), name).getPort(DataService.class);
    }
}
