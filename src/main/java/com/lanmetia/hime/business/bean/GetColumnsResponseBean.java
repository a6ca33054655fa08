/*
 * Gson fills the list of industries from result by field name. An absent result leaves the list
 * null rather than empty.
 */
package com.lanmetia.hime.business.bean;

import java.util.List;

/**
 * Reply of /shopapi/getColumns: the service industries.
 */
public class GetColumnsResponseBean {
    private int code;
    private String msg;
    /**
     * Check for null before iterating.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One industry: id, name and its normal and selected icons.
     */
    public static class ResultBean {
        /**
         * Kept as a String, the type RegistRequestBean.setColumn_id takes, so it passes straight
         * through.
         */
        private String column_id;
        private String column_name;
        private String icon_nor_3x;
        private String icon_sel_3x;

        public String getColumn_id() {
            return column_id;
        }

        public String getColumn_name() {
            return column_name;
        }

        public String getIcon_nor_3x() {
            return icon_nor_3x;
        }

        public String getIcon_sel_3x() {
            return icon_sel_3x;
        }
    }
}
