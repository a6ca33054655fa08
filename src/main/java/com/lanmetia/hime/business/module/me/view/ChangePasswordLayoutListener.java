/*
 * Watches layout passes of ChangePasswordActivity's container to detect the soft keyboard from the
 * gap between the root-view height and the container height. It keeps the activity's
 * keyboardVisible flag in step, so each show or hide callback fires once per change.
 */
package com.lanmetia.hime.business.module.me.view;

import android.util.Log;
import android.view.ViewTreeObserver;

class ChangePasswordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChangePasswordActivity activity;

    ChangePasswordLayoutListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = activity.containerLayout.getRootView().getHeight() - activity.containerLayout.getHeight();
        Log.i("yzmhand", "height:" + heightDiff);
        // 高度差超过 500 视为键盘弹出
        if (heightDiff > 500) {
            if (!activity.keyboardVisible) {
                activity.onKeyboardShown();
                activity.keyboardVisible = true;
            }
        } else {
            // A gap of 500 or less counts as hidden only when it is above zero, so a zero gap
            // changes nothing; for example 1920 - 1800 = 120 hides.
            if (heightDiff > 0 && activity.keyboardVisible) {
                activity.keyboardVisible = false;
                activity.onKeyboardHidden();

            }
        }
    }
}
