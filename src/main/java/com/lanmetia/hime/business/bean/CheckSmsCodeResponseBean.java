/*
 * Same shape as the other code-and-msg replies, and a missing code reads as 0.
 */
package com.lanmetia.hime.business.bean;

/**
 * Reply of /shopapi/checkSmsCode.
 */
public class CheckSmsCodeResponseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
