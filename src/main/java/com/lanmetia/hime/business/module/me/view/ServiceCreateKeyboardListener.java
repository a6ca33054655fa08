/*
 * Keyboard callbacks for ServiceCreateActivity, attached as a layout listener on its root and
 * called through the SoftKeyboardListener base; they scroll the form up for the price fields and
 * scroll it back when the keyboard hides.
 */
package com.lanmetia.hime.business.module.me.view;

import android.view.View;

import com.lanmetia.hime.business.module.login.widget.SoftKeyboardListener;

class ServiceCreateKeyboardListener extends SoftKeyboardListener {
    final ServiceCreateActivity activity;

    ServiceCreateKeyboardListener(ServiceCreateActivity activity, View view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown() {
        View focusedView = activity.getCurrentFocus();
        // When any other field has focus, the scroll is left alone; for example, a measured height
        // of 1400 px scrolls by 1400 * 5 / 7 = 1000 px.
        if (activity.himePriceEdit.equals(focusedView) || activity.standardPriceEdit.equals(focusedView)) {
            // 价格输入框获得焦点时，将布局上移其高度的 5/7
            activity.rootLayout.scrollTo(0, activity.rootLayout.getMeasuredHeight() * 5 / 7);
        }
    }

    @Override
    public void onKeyboardHidden() {
        // Resets only when the form has been scrolled, so hides that follow a non-price field do
        // nothing.
        if (activity.rootLayout.getScrollY() != 0) {
            activity.rootLayout.scrollTo(0, 0);
        }
    }
}
