/*
 * Gson writes every field by name. token and item_name are omitted when null, while parent_id,
 * price and stand_price are ints and go out as 0 when never set.
 */
package com.lanmetia.hime.business.bean;

/**
 * New service request.
 */
public class ServiceCreateRequestBean {
    private String token;
    private String item_name;
    private int parent_id;
    private int price;
    private int stand_price;

    public void setToken(String token) {
        this.token = token;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStand_price(int stand_price) {
        this.stand_price = stand_price;
    }
}
