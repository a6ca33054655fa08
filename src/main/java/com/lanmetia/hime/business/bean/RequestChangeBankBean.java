/*
 * Serializable so it can travel in an Intent extra. Every field is a String, which is itself
 * Serializable, so the whole bean serializes. Gson writes the same fields by name when the bean is
 * sent.
 */
package com.lanmetia.hime.business.bean;

import java.io.Serializable;

/**
 * Bank card edit request; passed to the verification screen as "info".
 */
public class RequestChangeBankBean implements Serializable {
    private String token;
    private String account_name;
    private String account_no;
    private String account_bank;
    private String branch_bank;
    /**
     * Strings here, unlike MoneyInfoBean and CorpInfoRequestBean, which hold area ids as int.
     */
    private String province;
    private String city;
    private String contact_phone_last;
    private String sms_code;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public void setAccount_bank(String account_bank) {
        this.account_bank = account_bank;
    }

    public void setBranch_bank(String branch_bank) {
        this.branch_bank = branch_bank;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The only field with a getter, so it is the one value another screen can read back from the
     * bean.
     */
    public String getContact_phone_last() {
        return contact_phone_last;
    }

    public void setContact_phone_last(String contact_phone_last) {
        this.contact_phone_last = contact_phone_last;
    }

    /**
     * Stays null until set, and until then Gson leaves sms_code out of the request.
     */
    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    @Override
    public String toString() {
        return "RequestChangeBankBean{token='" + token +
                "', account_name='" + account_name +
                "', account_no='" + account_no +
                "', account_bank='" + account_bank +
                "', branch_bank='" + branch_bank +
                "', province='" + province +
                "', city='" + city +
                "', contact_phone_last='" + contact_phone_last +
                "', sms_code='" + sms_code + "'}";
    }
}
