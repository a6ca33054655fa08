/*
 * Timer task that asks the input method service to show the soft keyboard for the feedback
 * activity's edit field.
 */
package com.lanmetia.hime.business.module.me.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class KeyboardShowTask extends TimerTask {
  final FeedbackActivity activity;

  KeyboardShowTask(FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {

    InputMethodManager inputManager = (InputMethodManager) activity.feedbackEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 asks for no extra show options such as SHOW_IMPLICIT or SHOW_FORCED.
    inputManager.showSoftInput(activity.feedbackEdit, 0);
  }
}
