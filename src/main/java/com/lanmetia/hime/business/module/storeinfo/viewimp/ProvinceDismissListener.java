/*
 * Picker dismiss callback: every time the province picker closes, EditInfoActivity's province
 * selected state is turned off, whatever was chosen.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.bigkoo.pickerview.listener.OnDismissListener;

/**
 * Clears the province highlight when the province picker closes.
 */
class ProvinceDismissListener implements OnDismissListener {
    final EditInfoActivity activity;

    ProvinceDismissListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(Object o) {
        activity.setProvinceSelected(false);
    }
}
