/*
 * code is a String, as in ResponseConfrimBean. result holds the order fields and is null when
 * absent.
 */
package com.lanmetia.hime.business.bean;

/**
 * Reply of /shopapi/orderInfo.
 */
public class ResponseOrdInfoBean {
    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The order found by its check number.
     */
    public static class ResultBean {
        /**
         * A String, the type RequestConfrimBean.setOrder_id takes, so it passes straight to the
         * confirm request.
         */
        private String order_id;
        private String item_name;
        private String total_price;
        private String check_on;
        /**
         * An int that reads 0 when the key is absent.
         */
        private int status;

        public String getOrder_id() {
            return order_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getCheck_on() {
            return check_on;
        }

        public int getStatus() {
            return status;
        }
    }
}
