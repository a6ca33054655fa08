/*
 * Handles confirm on EditInfoActivity's province picker: options1 indexes provinceNames and
 * provinces alike, the chosen province's cities replace activity.cities, and its first city
 * becomes the default, so provinceId, cityId and both labels change together. The chosen province
 * needs at least one city, since index 0 is read.
 */
package com.lanmetia.hime.business.module.storeinfo.viewimp;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * 省份选择器的确定按钮操作
 */
class ProvincePickListener implements OptionsPickerView.OnOptionsSelectListener {
    final EditInfoActivity activity;

    ProvincePickListener(EditInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        //返回的分别是三个级别的选中位置
        activity.provinceText.setText(activity.provinceNames.get(options1));
        activity.areaText.setText("选择城市");
        activity.cities = activity.provinces.get(options1).getCity();
        activity.provinceId = Integer.parseInt(activity.provinces.get(options1).getProvince_id());
        activity.cityId = Integer.parseInt(activity.cities.get(0).getCity_id());
        activity.areaText.setText(activity.cities.get(0).getCity_name());
        activity.setProvinceSelected(false);
    }
}
