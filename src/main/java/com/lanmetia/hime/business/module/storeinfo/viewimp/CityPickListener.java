/*
 * Handles confirm on EditInfoActivity's city picker: the chosen index picks the label from
 * cityNames and the numeric id from activity.cities, so both lists must share one order; the area
 * row is then unhighlighted.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

class CityPickListener implements OptionsPickerView.OnOptionsSelectListener {
    final ArrayList<String> cityNames;
    final EditInfoActivity activity;

    CityPickListener(EditInfoActivity activity, ArrayList<String> cityNames) {
        this.activity = activity;
        this.cityNames = cityNames;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        //返回的分别是选择的城市索引
        activity.areaText.setText(cityNames.get(options1));
        activity.cityId = Integer.parseInt(activity.cities.get(options1).getCity_id());
        activity.setAreaSelected(false);
    }
}
