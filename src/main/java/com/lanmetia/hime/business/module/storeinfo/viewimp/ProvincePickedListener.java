/*
 * Applies a province choice to WritePlayMoneyActivity: the label, the province and city ids and
 * the city text all follow the picked province, and then the highlight is cleared.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * Province picker callback. Only the first index is used.
 */
class ProvincePickedListener implements OptionsPickerView.OnOptionsSelectListener {

    final WritePlayMoneyActivity activity;

    ProvincePickedListener(WritePlayMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int o1, int o2, int o3) {
        // o1 indexes both provinceNames and provinces, so the two lists must share one order.
        activity.provinceText.setText(activity.provinceNames.get(o1));
        activity.areaChoiceText.setText("选择城市");

        // Resets the city to the province's first entry. The province must have at least one city,
        // or get(0) throws.
        activity.cities = activity.provinces.get(o1).getCity();
        // Both ids are parsed as int; a non-numeric id throws NumberFormatException and leaves the
        // city text on the placeholder set above.
        activity.provinceId = Integer.parseInt(activity.provinces.get(o1).getProvince_id());
        activity.cityId = Integer.parseInt(activity.cities.get(0).getCity_id());
        activity.areaChoiceText.setText(activity.cities.get(0).getCity_name());
        activity.setProvinceHighlight(false);
    }
}
