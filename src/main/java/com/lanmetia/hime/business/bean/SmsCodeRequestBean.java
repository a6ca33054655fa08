/*
 * Write-only request body: BankChangePresenter fills token, phone and type through the setters,
 * then adds the bean to the shared request params.
 */
package com.lanmetia.hime.business.bean;

/**
 * Sms code request: token, phone and type.
 */
public class SmsCodeRequestBean {
    private String token;
    private String phone;
    private int type;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }
}
