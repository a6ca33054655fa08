package com.lanmetia.hime.business.module.me.view;

import com.lanmetia.hime.business.bean.AearBean;
import com.lanmetia.hime.business.bean.ResponseMyBankCardBean;

import java.util.ArrayList;

/**
 * View side of the bank-card screen: loading, saving, area picking and verification-code results.
 */
public interface MyBankCardView {

  void showBankCard(ResponseMyBankCardBean.ResultBean result);

  void showBankInfo(String provinceName, String provinceId);

  /**
   * Cities arrive together with the id and name of the province they belong to.
   */
  void showCities(String cityName, String cityId, ArrayList<AearBean.CityBean> cities);

  void showAreas(ArrayList<AearBean> areas);

  void showBank(String accountName);

  void setLoading(boolean success);

  void showCardNo(String accountBank);

  void showHolder(String branchBank);

  void showPhone(String cardNo);

  void showIdCard(String message);

  void showProvince(String message);

  void showCityName(String phoneLast);
}
