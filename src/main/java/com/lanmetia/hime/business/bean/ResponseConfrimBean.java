package com.lanmetia.hime.business.bean;

/**
 * Reply of /shopapi/confirmOrder and /shopapi/editBankcard.
 */
public class ResponseConfrimBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
