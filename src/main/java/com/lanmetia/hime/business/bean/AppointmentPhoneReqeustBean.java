/*
 * Gson writes token under its field name and leaves it out when null.
 */
package com.lanmetia.hime.business.bean;

/**
 * Reserve phone request.
 */
public class AppointmentPhoneReqeustBean {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
