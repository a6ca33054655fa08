/*
 * Callbacks that feed the bank-card screen: the saved card, the province, the city together with
 * its city list, and the full area list. Others carry account, bank, branch and card fields, the
 * result of a save, and messages.
 */
package com.lanmetia.hime.business.module.me.view;

import com.lanmetia.hime.business.bean.AearBean;
import com.lanmetia.hime.business.bean.ResponseMyBankCardBean;

import java.util.ArrayList;

public interface MyBankCardView {

  void showBankCard(ResponseMyBankCardBean.ResultBean result);

  void showProvince(String provinceName, String provinceId);

  void showCities(String cityName, String cityId, ArrayList<AearBean.CityBean> cities);

  void showAreas(ArrayList<AearBean> areas);

  void showAccountName(String accountName);

  /**
   * The outcome of a save arrives as a single flag.
   */
  void onBankCardSaved(boolean success);

  void showBank(String accountBank);

  void showBranch(String branchBank);

  void showCardNo(String cardNo);

  void showFailure(String message);

  void showSuccess(String message);

  void setLastPhone(String phoneLast);
}
