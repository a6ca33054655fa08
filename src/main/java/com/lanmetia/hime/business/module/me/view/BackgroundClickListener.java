/*
 * Does nothing beyond the two activity calls and ignores which view was clicked, so one instance
 * can serve several background views.
 */
package com.lanmetia.hime.business.module.me.view;

import android.view.View;

/**
 * Hides any open panels first, then the soft keyboard.
 */
class BackgroundClickListener implements View.OnClickListener {
  final MyBankCardActivity activity;

  BackgroundClickListener(MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {

    activity.hidePanels();
    activity.hideSoftKeyboard();
  }
}
