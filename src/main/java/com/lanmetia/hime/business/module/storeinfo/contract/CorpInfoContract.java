/*
 * Pairs two callback sets for corporate info. One receives the store, LineManBean and money-info
 * parts, the other the whole search result, and each also has an error callback taking a message.
 */
package com.lanmetia.hime.business.module.storeinfo.contract;

import com.lanmetia.hime.business.bean.LineManBean;
import com.lanmetia.hime.business.bean.MoneyInfoBean;
import com.lanmetia.hime.business.bean.SearchCorpInfoBean;
import com.lanmetia.hime.business.bean.StoreBean;

public interface CorpInfoContract {

  public interface CorpInfoActions {
    public void showCorpInfo(StoreBean store, LineManBean lineMan, MoneyInfoBean moneyInfo);

    public void onLoadError(String message);
  }

  public interface CorpInfoView {
    public void onCorpInfoLoaded(SearchCorpInfoBean result);

    public void onCorpInfoError(String message);
  }
}
