/*
 * Gson fills code, msg and the saved corporation by field name, and result is null when absent.
 * The getters return the parsed values as they are.
 */
package com.lanmetia.hime.business.bean;

import java.util.List;

/**
 * Reply of /shopapi/corpInfo.
 */
public class SearchCorpInfoBean {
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
     * The saved corporation; province and city are area ids.
     */
    public static class ResultBean {
        private String corporation;
        /**
         * An int that reads 0 when the key is absent.
         */
        private int status;
        private String address;
        /**
         * A list here, while CorpInfoRequestBean sends corp_phone and corp_phone1 as two Strings.
         * The list is null when the key is missing, so check its size before reading index 0 or 1.
         */
        private List<String> corp_phone;
        private String business_licence;
        private String contact;
        private String contact_phone;
        private String id_card;
        private String account_no;
        private String account_name;
        private String account_bank;
        private String branch_bank;
        /**
         * Strings here but ints in CorpInfoRequestBean, so they need parsing when saved values go
         * back into a save request.
         */
        private String province;
        private String city;

        public String getCorporation() {
            return corporation;
        }

        public int getStatus() {
            return status;
        }

        public String getAddress() {
            return address;
        }

        public List<String> getCorp_phone() {
            return corp_phone;
        }

        public String getBusiness_licence() {
            return business_licence;
        }

        public String getContact() {
            return contact;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public String getId_card() {
            return id_card;
        }

        public String getAccount_no() {
            return account_no;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_bank() {
            return account_bank;
        }

        public String getBranch_bank() {
            return branch_bank;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
