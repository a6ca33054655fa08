/*
 * Gson fills code and the nested card by field name. There is no msg, and result is null when the
 * reply has none.
 */
package com.lanmetia.hime.business.bean;

/**
 * Reply of /shopapi/bankcard.
 */
public class ResponseMyBankCardBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The saved bank card; province and city are area ids.
     */
    public static class ResultBean {
        private String account_name;
        private String account_no;
        private String account_bank;
        private String branch_bank;
        /**
         * Strings, matching RequestChangeBankBean.setProvince and setCity, so a saved card copies
         * into an edit request without conversion.
         */
        private String province;
        private String city;
        /**
         * Read back as is; RequestChangeBankBean has a field of the same name.
         */
        private String contact_phone_last;

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_no() {
            return account_no;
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

        public String getContact_phone_last() {
            return contact_phone_last;
        }
    }
}
