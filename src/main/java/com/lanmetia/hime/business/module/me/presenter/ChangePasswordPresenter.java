/*
 * Sends a new password, encoded first, together with the stored token, and reports the outcome to
 * ChangePasswordView. Only one kind of request is made, so onSuccess parses every reply the same
 * way without looking at the url. Both a server rejection and a transport failure end in
 * onPasswordChangeFailed.
 */
package com.lanmetia.hime.business.module.me.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.RequestChangePwdBean;
import com.lanmetia.hime.business.bean.ResponseConfrimBean;
import com.lanmetia.hime.business.module.me.view.ChangePasswordView;
import com.lanmetia.hime.business.util.PasswordEncoder;
import com.lanmetia.hime.business.util.SpHelper;

/**
 * Only a reply with code "0" counts as a changed password; any other code is a failure.
 */
public class ChangePasswordPresenter extends BaseNetworkCallback {
    private ChangePasswordView callback;

    public ChangePasswordPresenter(ChangePasswordView callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data, String url) {
        super.onSuccess(data, url);
        // The code is compared as a string because ResponseConfrimBean exposes it that way.
        ResponseConfrimBean bean = new Gson().fromJson(data.toString(), ResponseConfrimBean.class);
        if (TextUtils.equals(bean.getCode(), "0")) {
            callback.onPasswordChanged();
        } else {
            callback.onPasswordChangeFailed();
        }
    }

    public void changePassword(String password) {
        RequestChangePwdBean bean = new RequestChangePwdBean();
        bean.setToken(SpHelper.get("UserToken"));
        // Only the output of PasswordEncoder.encode is put in the bean; the raw password is not
        // stored in the request.
        bean.setPassword(PasswordEncoder.encode(password));
        params.add(bean);
        request.setParams(params);
        // The tag is the bean's toString followed by the path; this presenter's onSuccess does not
        // read it.
        RequestFactory.execute(api.resetPassword(request), this, bean.toString() + "/shopapi/resetPwd");
    }

    @Override
    public void onFailure(Throwable ex, String url) {
        super.onFailure(ex, url);
        callback.onPasswordChangeFailed();
    }
}
