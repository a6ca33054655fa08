/*
 * Fetches the area list with an empty BaseBean, turns the parsed reply back into JSON text and
 * hands it to the callback.
 */
package com.lanmetia.hime.business.net.api;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.bean.BaseBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 请求地区列表（/shopapi/area），整个回复是 AearBean 的 JSON 数组，以文本交给回调
 */
public class AreaRequest {
    private ApiCallback callback;

    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * setCallback must come first: onStart runs synchronously on the caller's thread before the
     * request, and later results arrive on the Android main thread.
     */
    public void execute() {
        callback.onStart();
        RequestFactory.getApi().getArea(new BaseBean())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object areas) {
                        // The reply is serialised again with a new Gson, so the callback gets JSON
                        // text rather than objects.
                        callback.onSuccess(new Gson().toJson(areas));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        callback.onError(t);
                    }
                });
    }
}
