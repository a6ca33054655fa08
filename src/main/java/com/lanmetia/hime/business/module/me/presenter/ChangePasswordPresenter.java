package com.lanmetia.hime.business.module.me.presenter;

import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.RequestChangePwdBean;
import com.lanmetia.hime.business.module.me.view.PageCallback;
import com.lanmetia.hime.business.util.PasswordEncoder;
import com.lanmetia.hime.business.util.SpHelper;

/**
 * Any network-level success counts as a changed password; the response code is not examined.
 */
public class ChangePasswordPresenter extends BaseNetworkCallback {
    private PageCallback callback;

    public ChangePasswordPresenter(PageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data, String url) {
        super.onSuccess(data, url);
        callback.onShow();
    }

    public void changePassword(String password) {
        RequestChangePwdBean bean = new RequestChangePwdBean();
        bean.setToken(SpHelper.get("UserToken"));
        // The password is sent only in encrypted form.
        bean.setPassword(PasswordEncoder.encode(password));
        params.add(bean);
        request.setParams(params);
        // The tag is the bean's string plus the path; this class never reads the url, so the
        // prefix does not matter here.
        RequestFactory.execute(api.resetPassword(request), this, bean.toString() + "/shopapi/resetPwd");
    }

    @Override
    public void onFailure(Throwable ex, String url) {
        super.onFailure(ex, url);
        callback.onHide();
    }
}
