/*
 * Gson fills these fields from the reply by name, so each field name must match its JSON key. The
 * getters only read them.
 */
package com.lanmetia.hime.business.bean;

import java.util.ArrayList;

/**
 * One province of the /shopapi/area list, with its cities.
 */
public class AearBean {
    private String province_id;
    private String province_name;
    /**
     * Null when the reply has no city key.
     */
    private ArrayList<CityBean> city;

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public ArrayList<CityBean> getCity() {
        return city;
    }

    /**
     * One city: id, full and short name.
     */
    public static class CityBean {
        /**
         * Like province_id, this id is held as a String.
         */
        private String city_id;
        private String city_name;
        private String city_short;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCity_short() {
            return city_short;
        }
    }
}
