package com.lanmetia.hime.business.module.me.view;

import android.view.View;

/**
 * Runs on any focus change, only marking the name field inactive and hiding panels.
 */
class FourthFieldFocusListener implements View.OnFocusChangeListener {
  final MyBankCardActivity activity;

  FourthFieldFocusListener(MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {

    activity.nameEditInactive = true;
    activity.hidePanels();
  }
}
