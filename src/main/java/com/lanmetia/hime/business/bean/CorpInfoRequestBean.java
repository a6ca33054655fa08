/*
 * Gson writes every field under its own name. The String fields are left out when null, while
 * province and city are always sent.
 */
package com.lanmetia.hime.business.bean;

/**
 * Corporation info save request.
 */
public class CorpInfoRequestBean {
    /**
     * A null token is omitted entirely rather than sent empty.
     */
    private String token;
    private String corporation;
    private String address;
    private String corp_phone;
    /**
     * Sent as a separate key, whereas SearchCorpInfoBean reads corp_phone back as a list of
     * Strings.
     */
    private String corp_phone1;
    private String business_licence;
    private String contact;
    private String id_card;
    private String contact_phone;
    private String account_no;
    private String account_name;
    private String account_bank;
    private String branch_bank;
    /**
     * As ints, these go out as 0 when never set, so set both from the chosen area ids before the
     * request is sent.
     */
    private int province;
    private int city;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCorp_phone(String corp_phone) {
        this.corp_phone = corp_phone;
    }

    public void setCorp_phone1(String corp_phone1) {
        this.corp_phone1 = corp_phone1;
    }

    public void setBusiness_licence(String business_licence) {
        this.business_licence = business_licence;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAccount_bank(String account_bank) {
        this.account_bank = account_bank;
    }

    public void setBranch_bank(String branch_bank) {
        this.branch_bank = branch_bank;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setCity(int city) {
        this.city = city;
    }
}
