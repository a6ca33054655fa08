/*
 * Clears WriteStoreActivity.exitPending when the timer fires, on the timer's own thread rather
 * than the UI thread.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import java.util.TimerTask;

class ResetSubmitFlagTask extends TimerTask {

    final WriteStoreActivity activity;

    ResetSubmitFlagTask(WriteStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
