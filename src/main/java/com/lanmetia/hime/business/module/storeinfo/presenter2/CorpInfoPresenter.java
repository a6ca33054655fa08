/*
 * Builds the company-info submission from the three screen beans and passes the outcome back to
 * the screen. submitCorpInfo copies the store, contact and payment fields into a
 * CorpInfoRequestBean, along with the token stored under "UserToken". It hands that bean to a
 * SaveCorpInfoPresenter that reports back to this object. onSaveSuccess and onSaveError then relay
 * the result to the SaveCorpInfoActions given to the constructor.
 */
package com.lanmetia.hime.business.module.storeinfo.presenter2;

import com.lanmetia.hime.business.bean.CorpInfoRequestBean;
import com.lanmetia.hime.business.bean.LineManBean;
import com.lanmetia.hime.business.bean.MoneyInfoBean;
import com.lanmetia.hime.business.bean.StoreBean;
import com.lanmetia.hime.business.module.storeinfo.contract.SaveCorpInfoContract;
import com.lanmetia.hime.business.module.storeinfo.presenter.SaveCorpInfoPresenter;
import com.lanmetia.hime.business.util.SpHelper;

public class CorpInfoPresenter implements SaveCorpInfoContract.SaveCorpInfoView {
    SaveCorpInfoContract.SaveCorpInfoActions view;

    public CorpInfoPresenter(SaveCorpInfoContract.SaveCorpInfoActions callback) {
        this.view = callback;
    }


    @Override
    public void onSaveSuccess() {
        // A fixed message is passed here; ConfrimInfoActivity.onSubmitted does not read it.
        view.onSubmitted("提交成功");
    }

    public void submitCorpInfo(StoreBean bean, LineManBean lineManBean, MoneyInfoBean payInfo) {
        // A new SaveCorpInfoPresenter is made on each call with this object as its callback, so
        // every submit reports through onSaveSuccess or onSaveError below.
        SaveCorpInfoPresenter corpInfoPresenter = new SaveCorpInfoPresenter(this);
        CorpInfoRequestBean requestBean = new CorpInfoRequestBean();
        requestBean.setToken(SpHelper.get("UserToken"));
        requestBean.setCorporation(bean.getStoreName());
        requestBean.setAddress(bean.getAddr());
        requestBean.setCorp_phone(bean.getPhone1());
        // A missing second phone is sent as an empty string rather than null.
        requestBean.setCorp_phone1(bean.getPhone2()==null?"":bean.getPhone2());
        // The licence field carries the picture id filled in by the upload step, not the picture's
        // path.
        requestBean.setBusiness_licence(bean.getPicId());
        requestBean.setContact(lineManBean.getName());
        requestBean.setId_card(lineManBean.getName_card());
        requestBean.setContact_phone(lineManBean.getPhone());
        requestBean.setAccount_no(payInfo.getStoreCard());
        requestBean.setAccount_name(payInfo.getBlankName());
        requestBean.setAccount_bank(payInfo.getBelongBlank());
        requestBean.setBranch_bank(payInfo.getBelongBranchBlank());
        requestBean.setProvince(payInfo.getProvince());
        requestBean.setCity(payInfo.getCity());
        corpInfoPresenter.saveCorpInfo(requestBean);
    }


    @Override
    public void onSaveError(String errorMsg) {
        view.onLoadError(errorMsg);
    }
}
