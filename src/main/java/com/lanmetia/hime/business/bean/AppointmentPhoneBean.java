/*
 * Gson fills code, msg and result from JSON keys of the same names. A missing code leaves 0, and a
 * missing result leaves null.
 */
package com.lanmetia.hime.business.bean;

/**
 * Reply of /shopapi/reservePhone.
 */
public class AppointmentPhoneBean {
    private int code;
    private String msg;
    /**
     * Check for null before reading the phones.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The two reserve phones.
     */
    public static class ResultBean {
        private String reserve_phone1;
        private String reserve_phone2;

        public String getReserve_phone1() {
            return reserve_phone1;
        }

        public String getReserve_phone2() {
            return reserve_phone2;
        }
    }
}
