/*
 * Login request body with the account and password; it offers setters only, so nothing in this
 * class reads the values back.
 */
package com.lanmetia.hime.business.bean;

/**
 * Login request: account and encoded password.
 */
public class UserLoginRequestBean {
    private String account;
    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
