package com.tallevia.szcares.web.dataservice;

import javax.jws.WebService;

// Stand-in for the EasyPay DataService client's service interface.
@WebService
public interface DataService {
    DataServiceResponse handle(DataServiceRequest request) throws Exception;
}
