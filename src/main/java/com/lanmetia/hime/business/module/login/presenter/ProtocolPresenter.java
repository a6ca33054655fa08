/*
 * Loads the user agreement text: loadProtocol shows the loading state and sends the request with
 * the plain path as its tag. On a matching tag and code 0, onSuccess passes the result's content
 * string to showProtocol; otherwise it passes the server message to showMessage.
 */
package com.lanmetia.hime.business.module.login.presenter;

import com.google.gson.Gson;
import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.LoginProtocolResponseBean;
import com.lanmetia.hime.business.module.login.view.ProtocolView;

/**
 * 加载用户协议
 */
public class ProtocolPresenter extends BaseNetworkCallback {

    private ProtocolView view;

    public ProtocolPresenter(ProtocolView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object object, String tag) {
        super.onSuccess(object, tag);
        Gson gson = new Gson();
        if (tag.contains("/shopapi/loginProtocol")) {
            LoginProtocolResponseBean responseBean = gson.fromJson(object.toString(), LoginProtocolResponseBean.class);
            if (responseBean != null) {
                if (responseBean.getCode() == 0) {
                    // A code of 0 without a result body produces no view call.
                    if (responseBean.getResult() != null) {
                        String protocol = responseBean.getResult().getContent();
                        view.showProtocol(protocol);
                    }
                } else {
                    view.showMessage(responseBean.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e, String tag) {
        super.onFailure(e, tag);
        // Failures pass a string resource id rather than literal text, unlike the other login
        // presenters.
        view.showMessage(R.string.net_error_refer);
    }

    // 加载协议
    public void loadProtocol() {
        view.showLoading();
        call = RequestFactory.execute(api.getLoginProtocol(request), this, "/shopapi/loginProtocol");
    }
}
