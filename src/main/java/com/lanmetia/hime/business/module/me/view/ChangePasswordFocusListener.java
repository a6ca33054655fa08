/*
 * Checks ChangePasswordActivity's first password field when a watched view loses focus, and shows
 * the pwd_shot message in the activity's error text if the entry is too short.
 */
package com.lanmetia.hime.business.module.me.view;

import android.view.View;

import com.lanmetia.hime.business.R;

class ChangePasswordFocusListener implements View.OnFocusChangeListener {
    final ChangePasswordActivity activity;

    ChangePasswordFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // The text is trimmed first, so "  12345 " counts as five characters and fails;
            // nothing here hides the error text again.
            if (activity.pwdOneEdit.getText().toString().trim().length() < 6) {
                activity.errorText.setVisibility(View.VISIBLE);
                activity.errorText.setText(activity.getResources().getString(R.string.pwd_shot));
            }
        }
    }
}
