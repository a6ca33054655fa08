/*
 * Gson sends only the token, under the key "token".
 */
package com.lanmetia.hime.business.bean;

/**
 * Bank card request.
 */
public class MyBankCardBean {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
