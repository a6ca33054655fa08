/*
 * Gson writes token, checkno and order_id by name. All three are Strings, and any left null is
 * omitted.
 */
package com.lanmetia.hime.business.bean;

/**
 * Order confirm request.
 */
public class RequestConfrimBean {
    private String token;
    private String checkno;
    private String order_id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCheckno(String checkno) {
        this.checkno = checkno;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
