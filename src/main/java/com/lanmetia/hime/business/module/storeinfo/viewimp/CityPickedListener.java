/*
 * Applies a city-picker selection to WritePlayMoneyActivity: shows the chosen label, stores the
 * parsed city id and clears the area highlight.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

class CityPickedListener implements OptionsPickerView.OnOptionsSelectListener {

    final WritePlayMoneyActivity activity;
    final ArrayList<String> list;

    CityPickedListener(WritePlayMoneyActivity activity, ArrayList<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onOptionsSelect(int o1, int o2, int o3) {
        // Only o1 is read, so list and activity.cities must share order for the shown label to
        // match the stored id.
        activity.areaChoiceText.setText(list.get(o1));

        activity.cityId = Integer.parseInt(activity.cities.get(o1).getCity_id());
        activity.setAreaHighlight(false);
    }
}
