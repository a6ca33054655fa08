/*
 * Gson sends the three fields under their own names, so renaming a field changes the key the
 * server reads. Unset fields stay null and are left out.
 */
package com.lanmetia.hime.business.bean;

/**
 * Reserve phone edit request.
 */
public class ChangeAppointmentPhoneRequestBean {
    private String token;
    private String reserve_phone1;
    private String reserve_phone2;

    public void setToken(String token) {
        this.token = token;
    }

    public void setReserve_phone1(String reserve_phone1) {
        this.reserve_phone1 = reserve_phone1;
    }

    public void setReserve_phone2(String reserve_phone2) {
        this.reserve_phone2 = reserve_phone2;
    }
}
