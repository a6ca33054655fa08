package com.lanmetia.hime.business.module.login.view;

class ProtocolDelayTask implements Runnable {
    final ProtocolActivity activity;

    ProtocolDelayTask(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showConfirmButton();
    }
}
