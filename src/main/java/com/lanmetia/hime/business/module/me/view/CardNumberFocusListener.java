/*
 * Card-number focus handler; unlike the bank and branch handlers, it leaves the cursor where it
 * is.
 */
package com.lanmetia.hime.business.module.me.view;

import android.view.View;

/**
 * Runs on any focus change, only marking the name field inactive and hiding panels.
 */
class CardNumberFocusListener implements View.OnFocusChangeListener {
  final MyBankCardActivity activity;

  CardNumberFocusListener(MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {

    // The name field counts as inactive whenever this field's focus changes.
    activity.nameEditInactive = true;
    activity.hidePanels();
  }
}
