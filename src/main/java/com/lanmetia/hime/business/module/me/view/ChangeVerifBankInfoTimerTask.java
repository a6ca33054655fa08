/*
 * Posts a new SmsCountdownTask to ChangeVerifBankInfoActivity's UI thread on each tick, because
 * the timer's own thread must not touch views.
 */
package com.lanmetia.hime.business.module.me.view;

import java.util.TimerTask;

class ChangeVerifBankInfoTimerTask extends TimerTask {
    final ChangeVerifBankInfoActivity activity;

    ChangeVerifBankInfoTimerTask(ChangeVerifBankInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new SmsCountdownTask(this));
    }
}
