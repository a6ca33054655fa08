/*
 * Gson sends the token alone under "token".
 */
package com.lanmetia.hime.business.bean;

/**
 * Service item categories request.
 */
public class GetServiceItemsRequestBean {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
