/*
 * Gson writes token and checkno by field name and leaves out either one that is null.
 */
package com.lanmetia.hime.business.bean;

/**
 * Order info request by check number.
 */
public class RequestVerificationBean {
    private String token;
    private String checkno;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCheckno(String checkno) {
        this.checkno = checkno;
    }
}
