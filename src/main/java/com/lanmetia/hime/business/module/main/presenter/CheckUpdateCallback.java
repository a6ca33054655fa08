package com.lanmetia.hime.business.module.main.presenter;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseApplication;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.CheckUpdateResponseBean;
import com.lanmetia.hime.business.module.main.view.UpdateView;

public class CheckUpdateCallback extends BaseNetworkCallback {
    private UpdateView activityView;

    public CheckUpdateCallback(UpdateView activityView) {
        this.activityView = activityView;
    }

    @Override
    public void onSuccess(Object t, String message) {
        super.onSuccess(t, message);
        Gson gson = new Gson();
        CheckUpdateResponseBean bean = gson.fromJson(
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
        call = RequestFactory.execute(api.getVersion(request), this, "/shopapi/version");
    }
}
