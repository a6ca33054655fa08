package com.lanmetia.hime.business.module.me.view;

import com.lanmetia.hime.business.bean.AearBean;
import com.lanmetia.hime.business.bean.ResponseMyBankCardBean;

import java.util.ArrayList;

/**
 * View side of the bank-card screen: loading, saving, area picking and verification-code results.
 */
public interface MyBankCardView {

  void showBankCard(ResponseMyBankCardBean.ResultBean result);

  void showResult(String code, String message);

  /**
   * Cities arrive together with the id and name of the province they belong to.
   */
  void showCities(String provinceId, String provinceName, ArrayList<AearBean.CityBean> cities);

  void showAreas(ArrayList<AearBean> areas);

  void onLoadError(String message);

  void setSubmitEnabled(boolean enabled);

  void onSaveSuccess(String message);

  void onSaveError(String message);

  void onAreaLoadError(String message);

  void onCodeSent(String message);

  void onCodeError(String message);

  void showMessage(String message);
}
