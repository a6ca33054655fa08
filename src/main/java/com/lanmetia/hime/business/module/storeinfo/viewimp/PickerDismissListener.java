package com.lanmetia.hime.business.module.storeinfo.viewimp;

/**
 * Only clears the area row highlight on EditInfoActivity. The chosen values are left as they are.
 */
class PickerDismissListener implements com.bigkoo.pickerview.b.a_2 {
    final EditInfoActivity activity;

    PickerDismissListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        activity.setAreaSelected(false);
    }
}
