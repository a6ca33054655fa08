/*
 * Sends a corporate-info save request and reports the outcome to the view given at construction.
 * saveCorpInfo adds the request bean to the inherited params, sets them on the inherited request
 * and runs the addCorpInfo call with this object as its callback. The reply arrives in onSuccess
 * or onFailure, and each lets the base class handle it first.
 */
package com.lanmetia.hime.business.module.storeinfo.presenter;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.ConfriminfoBean;
import com.lanmetia.hime.business.bean.CorpInfoRequestBean;
import com.lanmetia.hime.business.module.storeinfo.contract.SaveCorpInfoContract;

public class SaveCorpInfoPresenter extends BaseNetworkCallback {

  private SaveCorpInfoContract.SaveCorpInfoView view;

  public SaveCorpInfoPresenter(SaveCorpInfoContract.SaveCorpInfoView view) {
    this.view = view;
  }

  public void saveCorpInfo(CorpInfoRequestBean request) {
    this.params.add(request);
    this.request.setParams(this.params);
    super.call = RequestFactory.execute(api.addCorpInfo(this.request), this, "/shopapi/addCorpInfo", true);

  }

  @Override
  public void onSuccess(Object result, String url) {
    super.onSuccess(result, url);
    Gson parser = new Gson();
    ConfriminfoBean bean = parser.fromJson(result.toString(), ConfriminfoBean.class);
    // Code 0 means the save succeeded; any other code passes the server's msg to onSaveError.
    if (bean.getCode() == 0) {
      this.view.onSaveSuccess();
    } else {
      this.view.onSaveError(bean.getMsg());
    }

  }

  @Override
  public void onFailure(Throwable error, String url) {
    super.onFailure(error, url);
    this.view.onSaveError("网络或服务器出错！");
  }
}
