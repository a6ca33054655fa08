package com.lanmetia.hime.business.module.storeinfo.viewimp;

/**
 * Despite the name, this clears the province highlight, not the area one.
 */
class AreaDismissListener implements com.bigkoo.pickerview.b.a_2 {
    final EditInfoActivity activity;

    AreaDismissListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        activity.setProvinceSelected(false);
    }
}
