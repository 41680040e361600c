package com.tallevia.easypay.dataservice.client.sign;

import lombok.Data;

// Stand-in for the EasyPay SDK's sign data bean.
@Data
public class SignInfo {
    private String prikey_path;
    private String pubkey_path;
    private String orgcontent;
    private String sigcontent;
}
