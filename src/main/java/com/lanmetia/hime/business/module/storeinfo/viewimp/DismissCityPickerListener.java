package com.lanmetia.hime.business.module.storeinfo.viewimp;

/**
 * Clears the area highlight when the city picker closes.
 */
class DismissCityPickerListener implements com.bigkoo.pickerview.b.a_2 {

    final WritePlayMoneyActivity activity;

    DismissCityPickerListener(WritePlayMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        activity.setAreaHighlight(false);
    }
}
