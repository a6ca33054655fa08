package com.lanmetia.hime.business.module.storeinfo.viewimp;

import java.util.ArrayList;

/**
 * City picker callback. The shown names in list and activity.cities must be in the same order.
 */
class CityPickedListener implements com.bigkoo.pickerview.a_2.a_3 {

    final WritePlayMoneyActivity activity;
    final ArrayList list;

    CityPickedListener(WritePlayMoneyActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void a(int o1, int o2, int o3) {
        activity.areaChoiceText.setText((CharSequence) list.get(o1));

        // activity.cities comes from the last province pick. Its ids must parse as int.
        activity.cityId = Integer.parseInt(activity.cities.get(o1).getCity_id());
        activity.setAreaHighlight(false);
    }
}
