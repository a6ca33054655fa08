package com.lanmetia.hime.business.module.login.view;

class ClearInputTask implements Runnable {
    final LoginActivity activity;

    ClearInputTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.errorText.setText("");
    }
}
