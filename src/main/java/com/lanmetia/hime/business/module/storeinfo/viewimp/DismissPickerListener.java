package com.lanmetia.hime.business.module.storeinfo.viewimp;

/**
 * Clears the province highlight when the picker closes.
 */
class DismissPickerListener implements com.bigkoo.pickerview.b.a_2 {

    final WritePlayMoneyActivity activity;

    DismissPickerListener(WritePlayMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        activity.setProvinceHighlight(false);
    }
}
