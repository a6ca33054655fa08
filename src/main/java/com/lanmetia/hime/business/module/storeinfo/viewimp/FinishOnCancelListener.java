package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.lanmetia.hime.business.module.login.view.UpdatePwdDialog;

/**
 * Confirming closes EditInfoActivity. Nothing is saved here.
 */
class FinishOnCancelListener implements UpdatePwdDialog.UpdatePwdListener {
    final EditInfoActivity activity;

    FinishOnCancelListener(EditInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
