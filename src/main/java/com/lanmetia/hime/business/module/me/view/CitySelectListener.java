/*
 * Handles a tap in the city list of the bank-card form. It shows the city name, records the city
 * id on the activity, and calls switchPicker with the city list first and the province list
 * second.
 */
package com.lanmetia.hime.business.module.me.view;

import com.lanmetia.hime.business.bean.AearBean;
import com.lanmetia.hime.business.module.me.adapter.CityAdapter;

class CitySelectListener implements CityAdapter.OnItemClickListener {
  final MyBankCardActivity activity;

  CitySelectListener(MyBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AearBean.CityBean bean) {

    activity.cityText.setText(bean.getCity_name());
    // The activity keeps the id, not the shown name, as the chosen city.
    activity.selectedCity = bean.getCity_id();
    activity.switchPicker(activity.cityRecycler, activity.provinceRecycler);
  }
}
