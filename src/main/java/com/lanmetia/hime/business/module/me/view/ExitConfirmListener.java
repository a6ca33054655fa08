/*
 * Button handler for a bank-card dialog: a press dismisses the dialog and then finishes the
 * activity.
 */
package com.lanmetia.hime.business.module.me.view;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
  final MyBankCardActivity activity;

  ExitConfirmListener(MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    dialog.dismiss();
    activity.finish();
  }
}
