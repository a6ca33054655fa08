/*
 * Dialog confirm callback that closes the EditInfoActivity it was built with; it keeps no state
 * beyond that activity reference.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.lanmetia.hime.business.module.login.view.UpdatePwdDialog;

/**
 * Confirming closes EditInfoActivity. Nothing is saved here.
 */
class FinishOnConfirmListener implements UpdatePwdDialog.UpdatePwdListener {
    final EditInfoActivity activity;

    FinishOnConfirmListener(EditInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
