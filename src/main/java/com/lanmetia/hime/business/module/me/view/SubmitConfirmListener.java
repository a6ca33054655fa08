/*
 * Confirm handler for submitting the bank card: it closes the dialog, then either warns by toast
 * that the form is incomplete or shows loading and goes to verification.
 */
package com.lanmetia.hime.business.module.me.view;

import android.content.DialogInterface;

import com.lanmetia.hime.business.util.DialogUtils;
import com.lanmetia.hime.business.weight.ToastUtils;

class SubmitConfirmListener implements DialogInterface.OnClickListener {
  final MyBankCardActivity activity;

  SubmitConfirmListener(MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    dialog.dismiss();
    // An incomplete form sends nothing and leaves the user on the form.
    if (!activity.isFormComplete()) {
      ToastUtils.show("信息填写不完整");
    } else {
      DialogUtils.showLoading(activity);
      activity.goToVerification();
    }

  }
}
