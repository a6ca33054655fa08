/*
 * Gson uses field names as keys, so renaming contetn would change the key the server reads.
 */
package com.lanmetia.hime.business.bean;

/**
 * Feedback request; the field is spelled contetn.
 */
public class RequestFeedbackBean {
    private String token;
    private String contetn;

    public void setToken(String token) {
        this.token = token;
    }

    public void setContetn(String contetn) {
        this.contetn = contetn;
    }
}
