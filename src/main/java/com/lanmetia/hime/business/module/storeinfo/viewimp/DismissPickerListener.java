/*
 * Clears WritePlayMoneyActivity's province highlight whenever the attached picker closes, whether
 * a value was chosen or not.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.bigkoo.pickerview.listener.OnDismissListener;

class DismissPickerListener implements OnDismissListener {

    final WritePlayMoneyActivity activity;

    DismissPickerListener(WritePlayMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(Object o) {
        activity.setProvinceHighlight(false);
    }
}
