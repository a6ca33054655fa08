/*
 * Passes every global layout pass of the observed view tree on to the activity's adjustLayout.
 */
package com.lanmetia.hime.business.module.me.view;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final MyBankCardActivity activity;

  GlobalLayoutListener(MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {

    activity.adjustLayout();
  }
}
