/*
 * Mutable holder for the bank form, built either empty and filled through setters, or all at once
 * through the seven-argument constructor. The getters return the stored values unchanged.
 */
package com.lanmetia.hime.business.bean;

/**
 * Payment (bank) form, cached per user name; province and city are area ids.
 */
public class MoneyInfoBean {
    private String storeCard;
    private String blankName;
    private String belongBlank;
    /**
     * These are ints here, while ResponseMyBankCardBean and SearchCorpInfoBean return province and
     * city as Strings, so values crossing between them need converting. Both read 0 when never
     * set.
     */
    private int province;
    private int city;
    private String belongBranchBlank;
    private String name;

    public MoneyInfoBean() {
    }

    /**
     * The parameter order is storeCard, blankName, belongBlank, province, city, belongBranchBlank,
     * name. Five of these are Strings, so a mix-up among them compiles without warning.
     */
    public MoneyInfoBean(String storeCard, String blankName, String belongBlank, int province, int city, String belongBranchBlank, String name) {
        this.storeCard = storeCard;
        this.blankName = blankName;
        this.belongBlank = belongBlank;
        this.province = province;
        this.city = city;
        this.belongBranchBlank = belongBranchBlank;
        this.name = name;
    }

    public String getStoreCard() {
        return storeCard;
    }

    public void setStoreCard(String storeCard) {
        this.storeCard = storeCard;
    }

    public String getBlankName() {
        return blankName;
    }

    public void setBlankName(String blankName) {
        this.blankName = blankName;
    }

    public String getBelongBlank() {
        return belongBlank;
    }

    public void setBelongBlank(String belongBlank) {
        this.belongBlank = belongBlank;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getBelongBranchBlank() {
        return belongBranchBlank;
    }

    public void setBelongBranchBlank(String belongBranchBlank) {
        this.belongBranchBlank = belongBranchBlank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // name is not part of this text.
        return "MoneyInfoBean{storeCard='" + storeCard +
                "', blankName='" + blankName +
                "', belongBlank='" + belongBlank +
                "', province=" + province +
                ", city=" + city +
                ", belongBranchBlank='" + belongBranchBlank + "'}";
    }
}
