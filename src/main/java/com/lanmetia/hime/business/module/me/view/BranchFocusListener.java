/*
 * Focus handler for the branch field: it flags the name field inactive, closes panels and puts the
 * branch field's cursor after its trimmed text.
 */
package com.lanmetia.hime.business.module.me.view;

import android.view.View;

/**
 * Same as the bank field handler: hasFocus is ignored, so this also runs on focus loss.
 */
class BranchFocusListener implements View.OnFocusChangeListener {
  final MyBankCardActivity activity;

  BranchFocusListener(MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {

    activity.nameEditInactive = true;
    activity.hidePanels();
    // The trimmed length never exceeds the text length, so setSelection stays in range; with "abc
    // " the cursor lands at 3.
    int length = activity.branchEdit.getText().toString().trim().length();
    activity.branchEdit.setSelection(length);
  }
}
