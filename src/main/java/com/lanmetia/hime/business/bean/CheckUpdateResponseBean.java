/*
 * Gson fills the fields by name. There is no msg, and result is null when the reply lacks it.
 */
package com.lanmetia.hime.business.bean;

/**
 * Reply of /shopapi/version.
 */
public class CheckUpdateResponseBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Newest version: number, name, notes and apk address.
     */
    public static class ResultBean {
        /**
         * An int, like BaseApplication.getVersionCode, so the two compare directly. A missing key
         * gives 0.
         */
        private int version;
        private String version_code;
        private String remark;
        /**
         * Null when the key is absent.
         */
        private String download_url;

        public int getVersion() {
            return version;
        }

        public String getVersion_code() {
            return version_code;
        }

        public String getRemark() {
            return remark;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
