/*
 * Read-only shape of an upload reply as Gson fills it: a code, a message and a nested result with
 * the new image's id and address.
 */
package com.lanmetia.hime.business.bean;

/**
 * Reply of /shopapi/uploadImage.
 */
public class UpLoadImageBean {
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
     * Null when the reply has no result object, because Gson leaves an absent field unset.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * The uploaded image: id and address.
     */
    public static class ResultBean {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
