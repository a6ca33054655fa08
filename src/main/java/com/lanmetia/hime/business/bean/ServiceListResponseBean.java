/*
 * Gson fills result and its items list by field name. Either is null when its key is missing, so
 * check both before iterating.
 */
package com.lanmetia.hime.business.bean;

import java.util.List;

/**
 * Reply of /shopapi/serviceList.
 */
public class ServiceListResponseBean {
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
     * The services of one status.
     */
    public static class ResultBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One service: name, category, prices and orders sold.
         */
        public static class ItemsBean {
            private String item_name;
            /**
             * parent_name comes back as text, while the create request sends parent_id as an int.
             */
            private String parent_name;
            /**
             * Ints, the same type ServiceCreateRequestBean sends for price and stand_price, so
             * values round-trip without conversion.
             */
            private int price;
            private int stand_price;
            /**
             * Reads 0 when the key is absent.
             */
            private int order_num;

            public String getItem_name() {
                return item_name;
            }

            public String getParent_name() {
                return parent_name;
            }

            public int getPrice() {
                return price;
            }

            public int getStand_price() {
                return stand_price;
            }

            public int getOrder_num() {
                return order_num;
            }
        }
    }
}
