/*
 * Detects soft-keyboard visibility from layout changes: each global layout compares the root
 * view's height with the anchor view's height. The keyboardShown flag makes onKeyboardShown and
 * onKeyboardHidden fire only when the state changes. The caller must add the instance to a
 * ViewTreeObserver for it to receive callbacks.
 */
package com.lanmetia.hime.business.module.login.widget;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的显示与隐藏
 */
public abstract class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private boolean keyboardShown;
    private View anchorView;

    public SoftKeyboardListener(View anchorView) {
        this.anchorView = anchorView;
    }

    public abstract void onKeyboardShown();

    public abstract void onKeyboardHidden();

    @Override
    public void onGlobalLayout() {
        int height = anchorView.getRootView().getHeight() - anchorView.getHeight();
        Log.i("yzmhand", "height:" + height);
        //高度大于500，认为是软键盘显示，小于500认为是软键盘隐藏
        if (height > 500) {
            if (!keyboardShown) {
                onKeyboardShown();
                keyboardShown = true;
            }
        } else if (height > 0) {
            if (keyboardShown) {
                keyboardShown = false;
                onKeyboardHidden();
            }
        }
    }
}
