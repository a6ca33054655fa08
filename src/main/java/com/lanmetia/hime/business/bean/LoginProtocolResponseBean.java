/*
 * Gson fills code, msg and the nested result by field name. result is null when absent, so check
 * it before reading content.
 */
package com.lanmetia.hime.business.bean;

/**
 * Reply of /shopapi/loginProtocol.
 */
public class LoginProtocolResponseBean {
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
     * The protocol text.
     */
    public static class ResultBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
