/*
 * Each instance keeps the ShopApi client that existed when it was created.
 */
package com.lanmetia.hime.business.base;

import com.lanmetia.hime.business.api.ShopApi;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 网络请求回调基类：子类把请求 bean 放进 params，经 request 发出；一次请求结束后 params 清空
 */
public class BaseNetworkCallback {
    /**
     * Taken once at construction, so a later RequestFactory.reset does not change it.
     */
    protected ShopApi api = RequestFactory.getApi();
    protected BaseBean request = new BaseBean();
    protected List<Object> params = new ArrayList<>();
    protected Subscription call;

    /**
     * Overrides must call super, or params keeps the previous request's beans.
     */
    public void onSuccess(Object data, String tag) {
        params.clear();
    }

    public void onFailure(Throwable e, String tag) {
        params.clear();
    }
}
