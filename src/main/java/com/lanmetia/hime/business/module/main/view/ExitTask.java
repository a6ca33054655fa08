/*
 * Runs on the Timer's own thread, not the main thread, and only writes the exitPressed flag on the
 * activity.
 */
package com.lanmetia.hime.business.module.main.view;

import java.util.TimerTask;

/**
 * Ends the "press back again" window: the next back press shows the toast again.
 */
class ExitTask extends TimerTask {
    final MainActivity activity;

    ExitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPressed = false;
    }
}
