/*
 * Ends the session on the server and, once the server replies, clears the locally stored session
 * values before notifying LogoutView. Any reply counts as success, because onSuccess neither
 * parses the body nor checks a code. Only a transport failure reaches onLogoutFailed, and in that
 * case nothing local is cleared.
 */
package com.lanmetia.hime.business.module.me.presenter;

import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.RequestLoginOutBean;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.module.me.view.LogoutView;

public class LogoutPresenter extends BaseNetworkCallback {
    private LogoutView callback;

    public LogoutPresenter(LogoutView callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data, String url) {
        super.onSuccess(data, url);
        // Token and corp name are reset to empty and both status flags to -1 before onLogout, so
        // the listener already sees a cleared session.
        SpHelper.put("UserToken", "");
        SpHelper.put("CorpName", "");
        SpHelper.put("CropStatus", -1);
        SpHelper.put("bank_card", -1);
        callback.onLogout();
    }

    @Override
    public void onFailure(Throwable ex, String url) {
        super.onFailure(ex, url);
        // The stored token and flags keep their values, so the local session is unchanged.
        callback.onLogoutFailed();
    }

    public void logout() {
        RequestLoginOutBean requestLoginOutBean = new RequestLoginOutBean();
        // The token is read before anything is cleared, so the request carries the session that is
        // being ended.
        requestLoginOutBean.setToken(SpHelper.get("UserToken"));
        params.add(requestLoginOutBean);
        request.setParams(params);
        call = RequestFactory.execute(api.logout(request), this,
                requestLoginOutBean.toString() + "/shopapi/logout");
    }
}
