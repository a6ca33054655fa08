/*
 * Holds the code and message Gson reads from an SMS code reply; BankChangePresenter treats code 0
 * as sent.
 */
package com.lanmetia.hime.business.bean;

/**
 * Reply of /shopapi/smsCode.
 */
public class SmsCodeBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
