/*
 * Whenever the picker it is attached to is dismissed, calls setAreaSelected(false) on
 * EditInfoActivity so the area row drops its selected look.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.bigkoo.pickerview.listener.OnDismissListener;

class PickerDismissListener implements OnDismissListener {
    final EditInfoActivity activity;

    PickerDismissListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(Object o) {
        activity.setAreaSelected(false);
    }
}
