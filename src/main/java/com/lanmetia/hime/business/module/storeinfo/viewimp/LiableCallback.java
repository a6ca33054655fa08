/*
 * On confirm, saves the contact built by WritePersonLiableActivity.buildLineMan through its
 * dataManager, then finishes that activity, so the data is written before the screen closes.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.lanmetia.hime.business.util.ConfirmAction;

class LiableCallback implements ConfirmAction {
    final WritePersonLiableActivity activity;

    LiableCallback(WritePersonLiableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.dataManager.saveLineMan(activity.buildLineMan());
        activity.finish();
    }
}
