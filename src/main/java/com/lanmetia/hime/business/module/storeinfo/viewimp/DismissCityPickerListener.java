/*
 * Clears WritePlayMoneyActivity's area highlight whenever the attached picker closes, so it resets
 * even when nothing was picked.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.bigkoo.pickerview.listener.OnDismissListener;

class DismissCityPickerListener implements OnDismissListener {

    final WritePlayMoneyActivity activity;

    DismissCityPickerListener(WritePlayMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(Object o) {
        activity.setAreaHighlight(false);
    }
}
