/*
 * Gson writes the four fields under their own names. Any left null is omitted, so unset ones never
 * reach the server.
 */
package com.lanmetia.hime.business.bean;

/**
 * Register request: sms code, phone, column id and encoded password.
 */
public class RegistRequestBean {
    private String code;
    private String mobile;
    private String column_id;
    private String password;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
