/*
 * Gson fills code, msg and result by field name, and result is null when the key is missing.
 * create_time is a long, so large time values fit.
 */
package com.lanmetia.hime.business.bean;

/**
 * Reply of /shopapi/regist.
 */
public class RegistResponseBean {
    private int code;
    private String msg;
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
     * New account: token, create time and status.
     */
    public static class ResultBean {
        private String token;
        private long create_time;
        /**
         * Reads 0 when the key is absent.
         */
        private int status;

        public String getToken() {
            return token;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getStatus() {
            return status;
        }
    }
}
