/*
 * Gson sends token and password under their field names and omits a null field.
 */
package com.lanmetia.hime.business.bean;

/**
 * Password reset request: token and encrypted password.
 */
public class RequestChangePwdBean {
    private String token;
    private String password;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
