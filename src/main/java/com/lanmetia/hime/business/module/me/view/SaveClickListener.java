package com.lanmetia.hime.business.module.me.view;

import android.view.View;

/**
 * Hides any open panels first, then shows the area picker.
 */
class SaveClickListener implements View.OnClickListener {
  final MyBankCardActivity activity;

  SaveClickListener(MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {

    activity.hidePanels();
    activity.hideSoftKeyboard();
  }
}
