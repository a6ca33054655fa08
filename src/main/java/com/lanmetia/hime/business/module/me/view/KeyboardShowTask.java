package com.lanmetia.hime.business.module.me.view;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Timer task that asks the input method manager to show the soft keyboard for the feedback field.
 */
class KeyboardShowTask extends TimerTask {
  final com.lanmetia.hime.business.module.me.view.FeedbackActivity activity;

  KeyboardShowTask(com.lanmetia.hime.business.module.me.view.FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {

    // "input_method" is the system service name whose service is cast to InputMethodManager.
    InputMethodManager inputManager = (InputMethodManager) activity.feedbackEdit.getContext().getSystemService("input_method");
    inputManager.showSoftInput(activity.feedbackEdit, 0);
  }
}
