package com.tallevia.easypay.tool;

// Stand-in for the EasyPay SDK's constants.
public class ApplicationConstants {
    public static final int _RESULT_CODE_SUCCESS = 0;
}
