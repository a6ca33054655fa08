/*
 * Confirm handler for an UpdateDialog that only finishes the EditInfoActivity it was built with,
 * saving nothing and setting no result.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.lanmetia.hime.business.module.main.view.UpdateDialog;

class FinishCallback implements UpdateDialog.UpdateDialogListener {
    final EditInfoActivity activity;

    FinishCallback(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
