/*
 * On confirmation, saves the activity's editedInfo through its storeInfoDao and only then calls
 * finish() to close WritePlayMoneyActivity.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.lanmetia.hime.business.util.ConfirmAction;

class PlayMoneySubmitCallback implements ConfirmAction {

    final WritePlayMoneyActivity activity;

    PlayMoneySubmitCallback(WritePlayMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.storeInfoDao.saveMoneyInfo(activity.editedInfo);
        activity.finish();
    }
}
