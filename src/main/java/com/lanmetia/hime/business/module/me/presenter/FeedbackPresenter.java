/*
 * Submits feedback text with the stored user token and turns the reply into a call on
 * FeedbackView. Only one request type exists, so onSuccess parses every reply as
 * ResponseConfrimBean without checking the url.
 */
package com.lanmetia.hime.business.module.me.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.RequestFeedbackBean;
import com.lanmetia.hime.business.bean.ResponseConfrimBean;
import com.lanmetia.hime.business.module.me.view.FeedbackView;
import com.lanmetia.hime.business.util.SpHelper;

/**
 * Reports onFeedbackSuccess for a reply with code "0", and onFeedbackFailure for any other code or
 * a failed request.
 */
public class FeedbackPresenter extends BaseNetworkCallback {

    private FeedbackView listener;

    public FeedbackPresenter(FeedbackView listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data, String url) {
        super.onSuccess(data, url);
        ResponseConfrimBean bean = new Gson().fromJson(data.toString(), ResponseConfrimBean.class);
        if (TextUtils.equals(bean.getCode(), "0")) {
            listener.onFeedbackSuccess();
        } else {
            listener.onFeedbackFailure();
        }
    }

    public void submit(String content) {
        RequestFeedbackBean bean = new RequestFeedbackBean();
        bean.setToken(SpHelper.get("UserToken"));
        // The content goes through unchanged; this presenter does not check whether it is empty.
        bean.setContetn(content);
        params.add(bean);
        request.setParams(params);
        // call keeps the handle returned by RequestFactory, as the other presenters here do.
        call = RequestFactory.execute(api.sendFeedback(request), this, bean.toString() + "/shopapi/feedback");
    }

    @Override
    public void onFailure(Throwable ex, String url) {
        super.onFailure(ex, url);
        listener.onFeedbackFailure();
    }
}
