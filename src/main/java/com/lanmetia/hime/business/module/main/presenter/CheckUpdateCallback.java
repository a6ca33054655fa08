package com.lanmetia.hime.business.module.main.presenter;

import com.b.a.j;
import com.lanmetia.hime.business.api.request.RequestFactory;
import com.lanmetia.hime.business.base.BaseApplication;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.CheckUpdateResponseBean;
import com.lanmetia.hime.business.module.main.view.UpdateView;

import d.f_2;

public class CheckUpdateCallback extends BaseNetworkCallback {
    private UpdateView activityView;

    public CheckUpdateCallback(UpdateView activityView) {
        this.activityView = activityView;
    }

    @Override
    public void onSuccess(Object t, String message) {
        super.onSuccess(t, message);
        j gson = new j();
        CheckUpdateResponseBean bean = gson.a(
                t.toString(), CheckUpdateResponseBean.class);

        if (bean == null || bean.getCode() != 0 || bean.getResult() == null) {
            return;
        }

        int version = BaseApplication.getVersionCode();
        if (version < bean.getResult().getVersion()) {
            activityView.showUpdateDialog(bean.getResult());
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
    }

    public void checkVersion() {
        subscription = RequestFactory.request((f_2) apiService.getVersion(params), this, "/shopapi/version");
    }
}
