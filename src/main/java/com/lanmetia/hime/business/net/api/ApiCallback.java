/*
 * Request lifecycle callbacks: start, then either the response text or the error.
 */
package com.lanmetia.hime.business.net.api;

/**
 * 地区列表请求的回调
 */
public interface ApiCallback {
    void onStart();

    void onSuccess(String response);

    void onError(Throwable t);
}
