/*
 * Gson writes token and type by field name. type is an int and goes out as 0 if never set, which
 * falls in the all-time case.
 */
package com.lanmetia.hime.business.bean;

/**
 * Income request: type 1 today, 2 this week, 3 this month, any other all time.
 */
public class IncomeRequestBean {
    private String token;
    private int type;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }
}
