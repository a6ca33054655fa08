/*
 * Request body holding only a token; LoadCorpInfoPresenter wraps the token in it before sending.
 */
package com.lanmetia.hime.business.bean;

/**
 * Corporation info request.
 */
public class TokenBean {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
