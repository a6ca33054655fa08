/*
 * One tick of the SMS button countdown, reaching the activity through the enclosing timer task. It
 * lowers the shared secondsLeft counter, keeps the button unclickable and shows the seconds left
 * through the input_agin format.
 */
package com.lanmetia.hime.business.module.me.view;

import com.lanmetia.hime.business.R;

class SmsCountdownTask implements Runnable {
  final ChangeVerifBankInfoTimerTask timerTask;

  SmsCountdownTask(ChangeVerifBankInfoTimerTask timerTask) {
    this.timerTask = timerTask;
  }

  @Override
  public void run() {

    // Counts down one second; when time is up the send button is restored
    timerTask.activity.secondsLeft--;
    timerTask.activity.sendSmsButton.setClickable(false);
    String text = String.format(timerTask.activity.getResources().getString(R.string.input_agin), "" + timerTask.activity.secondsLeft);
    timerTask.activity.sendSmsButton.setText(text);
    // The check comes after the text is set. So a tick starting at 1 second sets 0, writes the
    // 0-second text, then replaces it with the send_sms label, cancels the timer and makes the
    // button clickable again.
    if (timerTask.activity.secondsLeft <= 0) {
      timerTask.activity.timer.cancel();
      timerTask.activity.sendSmsButton.setClickable(true);
      timerTask.activity.sendSmsButton.setText(timerTask.activity.getResources().getString(R.string.send_sms));
    }

  }
}
