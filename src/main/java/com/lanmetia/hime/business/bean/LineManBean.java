/*
 * Mutable holder with an empty constructor and a four-argument one. The getters and setters read
 * and write the fields directly.
 */
package com.lanmetia.hime.business.bean;

/**
 * Contact person form, cached per user name.
 */
public class LineManBean {
    private String name;
    private String phone;
    private String name_card;
    private String user_name;

    public LineManBean() {
    }

    /**
     * Swapping two String arguments compiles without warning, so keep the order name, phone,
     * name_card, user_name.
     */
    public LineManBean(String name, String phone, String name_card, String user_name) {
        this.name = name;
        this.phone = phone;
        this.name_card = name_card;
        this.user_name = user_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName_card() {
        return name_card;
    }

    public void setName_card(String name_card) {
        this.name_card = name_card;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        // The text leaves out user_name.
        return "LineManBean{name='" + name +
                "', phone='" + phone +
                "', name_card='" + name_card + "'}";
    }
}
