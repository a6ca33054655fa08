/*
 * Fetches the company's saved info and turns it into the beans the screens use. loadCorpInfo asks
 * LoadCorpInfoPresenter with the token stored under "UserToken", and that presenter calls back
 * onCorpInfoLoaded or onCorpInfoError. A response code of 0 counts as success. The result is then
 * split into a StoreBean, a LineManBean and a MoneyInfoBean, the corporation name and status are
 * also written to SpHelper, and the beans go to showCorpInfo. Any other code, or a failure, goes
 * to onLoadError.
 */
package com.lanmetia.hime.business.module.storeinfo.presenter2;

import android.text.TextUtils;

import com.lanmetia.hime.business.bean.LineManBean;
import com.lanmetia.hime.business.bean.MoneyInfoBean;
import com.lanmetia.hime.business.bean.SearchCorpInfoBean;
import com.lanmetia.hime.business.bean.StoreBean;
import com.lanmetia.hime.business.module.storeinfo.contract.CorpInfoContract;
import com.lanmetia.hime.business.module.storeinfo.presenter.LoadCorpInfoPresenter;
import com.lanmetia.hime.business.util.SpHelper;

public class SearchCorpPresenter implements CorpInfoContract.CorpInfoView {
    CorpInfoContract.CorpInfoActions view;
    LoadCorpInfoPresenter model;

    public SearchCorpPresenter(CorpInfoContract.CorpInfoActions actions) {
        this.view = actions;
        model = new LoadCorpInfoPresenter(this);
    }

    public void loadCorpInfo() {
        model.loadCorpInfo(SpHelper.get("UserToken"));
    }

    @Override
    public void onCorpInfoLoaded(SearchCorpInfoBean infoBean) {
        if (infoBean.getCode() == 0) {
            SearchCorpInfoBean.ResultBean resultBean = infoBean.getResult();
            StoreBean store = new StoreBean();
            LineManBean man = new LineManBean();
            MoneyInfoBean moneyInfo = new MoneyInfoBean();
            SpHelper.put("CorpName", resultBean.getCorporation());
            SpHelper.put("CropStatus",resultBean.getStatus());
            store.setStoreName(resultBean.getCorporation());
            store.setAddr(resultBean.getAddress());
            // The first phone entry is always taken. The second is used only when the list has
            // exactly two entries and that entry is non-empty; otherwise phone2 stays unset.
            store.setPhone1(resultBean.getCorp_phone().get(0));
            if (resultBean.getCorp_phone().size() == 2 && !TextUtils.isEmpty(resultBean.getCorp_phone().get(1))) {
                store.setPhone2(resultBean.getCorp_phone().get(1));
            }
            store.setPicUrl(resultBean.getBusiness_licence());
            man.setName(resultBean.getContact());
            man.setPhone(resultBean.getContact_phone());
            man.setName_card(resultBean.getId_card());
            moneyInfo.setStoreCard(resultBean.getAccount_no());
            moneyInfo.setBlankName(resultBean.getAccount_name());
            moneyInfo.setBelongBlank(resultBean.getAccount_bank());
            moneyInfo.setBelongBranchBlank(resultBean.getBranch_bank());
            // Province and city arrive as strings but are stored as ints; an empty or null value
            // becomes 0, e.g. "" gives 0 and "11" gives 11.
            moneyInfo.setProvince(Integer.parseInt(TextUtils.isEmpty(resultBean.getProvince())?"0":resultBean.getProvince()));
            moneyInfo.setCity(Integer.parseInt(TextUtils.isEmpty(resultBean.getCity())?"0":resultBean.getCity()));

            view.showCorpInfo(store, man, moneyInfo);
        } else {
            view.onLoadError(infoBean.getMsg());
        }
    }

    @Override
    public void onCorpInfoError(String err) {
        view.onLoadError(err);
    }
}
