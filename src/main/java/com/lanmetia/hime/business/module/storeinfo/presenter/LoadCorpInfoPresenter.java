/*
 * Fetches corporation info. loadCorpInfo sends the given token to /shopapi/corpInfo, and onSuccess
 * parses the reply into SearchCorpInfoBean for the view. onFailure sends a fixed error text
 * instead. The view is set at construction, and each reply or failure reaches it through exactly
 * one of onCorpInfoLoaded or onCorpInfoError.
 */
package com.lanmetia.hime.business.module.storeinfo.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.SearchCorpInfoBean;
import com.lanmetia.hime.business.bean.TokenBean;
import com.lanmetia.hime.business.module.storeinfo.contract.CorpInfoContract;

/**
 * Loads corporation info for a token from /shopapi/corpInfo.
 */
public class LoadCorpInfoPresenter extends BaseNetworkCallback {

  /**
   * Package-private and assigned once in the constructor; it receives both the loaded and the
   * error callbacks.
   */
  CorpInfoContract.CorpInfoView view;

  public LoadCorpInfoPresenter(CorpInfoContract.CorpInfoView view) {
    this.view = view;
  }

  @Override
  public void onSuccess(Object result, String url) {
    super.onSuccess(result, url);
    Gson parser = new Gson();
    // The raw reply is logged at error level before and after parsing, with the same text both
    // times.
    Log.e("我的数据，", result.toString());
    SearchCorpInfoBean bean = parser.fromJson(result.toString(), SearchCorpInfoBean.class);
    Log.e("数据，", result.toString());
    // No code check here: the parsed bean goes to the view as-is, so error responses arrive
    // through onCorpInfoLoaded too.
    this.view.onCorpInfoLoaded(bean);
  }

  public void loadCorpInfo(String token) {
    TokenBean tokenBean = new TokenBean();
    tokenBean.setToken(token);
    // The token is wrapped in a TokenBean and appended to the inherited params list before
    // sending.
    this.params.add(tokenBean);
    this.request.setParams(this.params);
    // The trailing false is an extra RequestFactory argument that the income and SMS presenters
    // leave out.
    super.call = RequestFactory.execute(api.getCorpInfo(this.request), this, "/shopapi/corpInfo", false);

  }

  @Override
  public void onFailure(Throwable error, String url) {
    // Network or server failures reach the view only as a fixed message.
    super.onFailure(error, url);
    this.view.onCorpInfoError("网络或服务器错误！");
  }
}
