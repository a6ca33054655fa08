/*
 * Login reply as Gson fills it: code, message and a nested result describing the signed-in
 * corporation.
 */
package com.lanmetia.hime.business.bean;

/**
 * Reply of /shopapi/login.
 */
public class UserLoginResponseBean {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the reply has no result object, so getCode and getMsg are the only values present
     * in every reply.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Signed-in corporation: token, name, status and create time.
     */
    public static class ResultBean {
        private String token;
        private String corp;
        private int status;
        private long create_time;

        public String getToken() {
            return token;
        }

        public String getCorp() {
            return corp;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Held as a long, so a timestamp larger than the int range still parses.
         */
        public long getCreate_time() {
            return create_time;
        }
    }
}
