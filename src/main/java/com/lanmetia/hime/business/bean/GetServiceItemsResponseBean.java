/*
 * Gson builds a two-level list by field name: result holds categories, each with its items. Either
 * list is null when its key is missing.
 */
package com.lanmetia.hime.business.bean;

import java.util.List;

/**
 * Reply of /shopapi/getItems: categories with their items.
 */
public class GetServiceItemsResponseBean {
    private int code;
    private String msg;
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
     * One category and its items.
     */
    public static class ResultBean {
        /**
         * No category id or name is declared, so Gson drops any such keys.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One service item: id, name and icons.
         */
        public static class ItemsBean {
            /**
             * An absent item_id reads as 0, which cannot be told apart from a real id of 0.
             */
            private int item_id;
            private String item_name;
            private String item_nor_3x;
            private String item_sel_3x;

            public int getItem_id() {
                return item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getItem_nor_3x() {
                return item_nor_3x;
            }

            public String getItem_sel_3x() {
                return item_sel_3x;
            }
        }
    }
}
