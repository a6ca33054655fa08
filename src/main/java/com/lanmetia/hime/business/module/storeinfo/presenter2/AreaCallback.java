package com.lanmetia.hime.business.module.storeinfo.presenter2;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseApplication;
import com.lanmetia.hime.business.net.api.ApiCallback;
import com.lanmetia.hime.business.weight.ToastUtils;

/**
 * onSuccess hands the list to the presenter; onError tells the user the list failed to load.
 * onStart does nothing.
 */
class AreaCallback implements ApiCallback {
    final AreaPresenter presenter;

    AreaCallback(AreaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String response) {
        presenter.parseAreas(response);
    }

    @Override
    public void onError(Throwable t) {
        ToastUtils.show(BaseApplication.getInstance().getString(R.string.net_error_refer));
    }
}
