/*
 * Focus handler for the bank field: it marks the name field inactive, closes the panels and moves
 * the bank field's cursor to the end of its trimmed text.
 */
package com.lanmetia.hime.business.module.me.view;

import android.view.View;

/**
 * Runs on both gaining and losing focus; hasFocus is not checked.
 */
class BankFocusListener implements View.OnFocusChangeListener {
  final MyBankCardActivity activity;

  BankFocusListener(MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {

    activity.nameEditInactive = true;
    activity.hidePanels();
    // Trimmed length keeps the selection within the text; trailing spaces stay after the cursor.
    int length = activity.bankEdit.getText().toString().trim().length();
    activity.bankEdit.setSelection(length);
  }
}
