/*
 * Gson serializes this as a single "code" key.
 */
package com.lanmetia.hime.business.bean;

/**
 * Invitation code check request.
 */
public class CheckRegCodeRequestBean {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
