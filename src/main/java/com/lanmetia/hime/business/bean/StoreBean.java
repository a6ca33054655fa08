/*
 * Plain mutable record of a store's name, address, two phone numbers, picture address, picture id
 * and a user name; every field starts null and is read and written only through its getter and
 * setter.
 */
package com.lanmetia.hime.business.bean;

/**
 * Store form, cached per user name.
 */
public class StoreBean {
    private String storeName;
    private String addr;
    private String phone1;
    private String phone2;
    private String picUrl;
    private String picId;
    private String user_name;

    public StoreBean() {
    }

    /**
     * Fills the five text fields only; picUrl and picId stay null until setPicUrl and setPicId are
     * called.
     */
    public StoreBean(String storeName, String addr, String phone1, String phone2, String user_name) {
        this.storeName = storeName;
        this.addr = addr;
        this.phone1 = phone1;
        this.phone2 = phone2;
        this.user_name = user_name;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        // Leaves out picId and user_name, so two beans that differ only in those fields print the
        // same text; a null field prints as the word null.
        return "StoreBean{storeName='" + storeName +
                "', addr='" + addr +
                "', phone1='" + phone1 +
                "', phone2='" + phone2 +
                "', picUrl='" + picUrl + "'}";
    }
}
