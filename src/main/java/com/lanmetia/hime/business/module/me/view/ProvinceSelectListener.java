/*
 * Handles a tap in the province list. It shows the province name, resets the city label to the
 * placeholder 城市 and stores the province id. It then switches from the province list to the city
 * list and refills that list with the tapped province's cities.
 */
package com.lanmetia.hime.business.module.me.view;

import com.lanmetia.hime.business.bean.AearBean;
import com.lanmetia.hime.business.module.me.adapter.AreaAdapter;

import java.util.ArrayList;

class ProvinceSelectListener implements AreaAdapter.OnItemClickListener {
  final MyBankCardActivity activity;

  ProvinceSelectListener(MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AearBean bean) {

    activity.provinceText.setText(bean.getProvince_name());
    // The reset keeps a city from the previous province from showing under the new one.
    activity.cityText.setText("城市");
    activity.selectedProvince = bean.getProvince_id();
    activity.switchPicker(activity.provinceRecycler, activity.cityRecycler);
    ArrayList<AearBean.CityBean> cities = bean.getCity();
    activity.setupCityList(cities);
  }
}
