/*
 * Gson writes params under the key "params", holding whatever beans the list contains.
 */
package com.lanmetia.hime.business.bean;

import java.util.List;

/**
 * Request envelope: the server reads {"params":[bean]}.
 */
public class BaseBean {
    private List params;

    public List getParams() {
        return params;
    }

    public void setParams(List params) {
        this.params = params;
    }
}
