package com.lanmetia.hime.business.module.storeinfo.presenter2;

import com.lanmetia.hime.business.net.api.ApiCallback;

/**
 * Only onSuccess reaches the presenter. onStart and onError do nothing.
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

    }
}
