/*
 * Gson sets code and msg by field name, and an absent code reads as 0.
 */
package com.lanmetia.hime.business.bean;

/**
 * Reply of /shopapi/checkRegCode.
 */
public class CheckRegCodeResponseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
