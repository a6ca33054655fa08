/*
 * On confirmation, builds a store from WriteStoreActivity's current input, saves it through
 * storeInfoDao, then closes the activity.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.lanmetia.hime.business.util.ConfirmAction;

class StoreSubmitCallback implements ConfirmAction {

    final WriteStoreActivity activity;

    StoreSubmitCallback(WriteStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.storeInfoDao.saveStore(activity.buildStore());
        activity.finish();
    }
}
