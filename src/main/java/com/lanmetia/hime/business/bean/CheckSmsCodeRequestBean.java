/*
 * Gson writes code and mobile by field name and omits either one left null.
 */
package com.lanmetia.hime.business.bean;

/**
 * Sms code check request: code and phone.
 */
public class CheckSmsCodeRequestBean {
    private String code;
    private String mobile;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
