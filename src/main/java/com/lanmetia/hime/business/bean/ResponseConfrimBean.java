/*
 * code is a String here, so compare it as text. A missing key leaves it null rather than 0.
 */
package com.lanmetia.hime.business.bean;

/**
 * Reply of /shopapi/confirmOrder, /shopapi/editBankcard, /shopapi/resetPwd and /shopapi/feedback.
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
