/*
 * Gson sends only the token, keyed "token".
 */
package com.lanmetia.hime.business.bean;

/**
 * Logout request.
 */
public class RequestLoginOutBean {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
