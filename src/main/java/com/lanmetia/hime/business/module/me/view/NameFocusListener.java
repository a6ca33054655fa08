/*
 * Focus handler for the name field. On focus it marks the field active, closes the panels and
 * moves the cursor after the trimmed text. On focus loss it marks the field inactive, hides the
 * keyboard for this view and lets the activity re-layout.
 */
package com.lanmetia.hime.business.module.me.view;

import android.view.View;

/**
 * Focus handler for nameEdit that keeps nameEditInactive in step with its focus.
 */
class NameFocusListener implements View.OnFocusChangeListener {
  final MyBankCardActivity activity;

  NameFocusListener(MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {

    int length;
    if (hasFocus) {
      activity.nameEditInactive = false;
      activity.hidePanels();
      // Put the cursor after the entered text
      length = activity.nameEdit.getText().toString().trim().length();
      // Trimmed length never exceeds the text length, so the index stays in range; "张三 " gives 2,
      // placing the cursor before the trailing space.
      activity.nameEdit.setSelection(length);
    } else {
      activity.nameEditInactive = true;
      // The keyboard is hidden only on focus loss, and adjustLayout is called after the hide
      // request.
      MyBankCardActivity.hideKeyboard(activity, view);
      activity.adjustLayout();
    }

  }
}
