/*
 * Runnable that empties LoginActivity's error text when it runs, leaving the text view itself in
 * place.
 */
package com.lanmetia.hime.business.module.login.view;

class ClearErrorTask implements Runnable {
    final LoginActivity activity;

    ClearErrorTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.errorText.setText("");
    }
}
