/*
 * Declares the callback through which a view receives the loaded list of area beans.
 */
package com.lanmetia.hime.business.module.storeinfo.contract;

import com.lanmetia.hime.business.bean.AearBean;

import java.util.ArrayList;

public interface AreaListContract {

  public interface AreaListView {
    public void onAreasLoaded(ArrayList<AearBean> areas);
  }
}
