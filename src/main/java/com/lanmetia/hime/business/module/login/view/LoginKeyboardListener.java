/*
 * Connects soft-keyboard visibility to the login screen: SoftKeyboardListener watches the given
 * view, and this subclass hides LoginActivity's header while the keyboard is up and shows it again
 * once the keyboard goes away.
 */
package com.lanmetia.hime.business.module.login.view;

import android.view.View;

import com.lanmetia.hime.business.module.login.widget.SoftKeyboardListener;

class LoginKeyboardListener extends SoftKeyboardListener {
    final LoginActivity activity;

    LoginKeyboardListener(LoginActivity activity, View view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown() {
        activity.hideHead();
    }

    @Override
    public void onKeyboardHidden() {
        activity.showHead();
    }
}
