/*
 * Loads order details by check number and loads the bank card, reporting to an
 * OrderVerifyCallback. Both requests use this presenter as the callback, so onSuccess tells the
 * replies apart by the /shopapi/orderInfo or /shopapi/bankcard path in url. Order replies go to
 * the view. Bank-card replies go only to validateBankCard, which records under the bank_card key
 * in SpHelper whether the card is complete.
 */
package com.lanmetia.hime.business.module.verification.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.MyBankCardBean;
import com.lanmetia.hime.business.bean.RequestVerificationBean;
import com.lanmetia.hime.business.bean.ResponseMyBankCardBean;
import com.lanmetia.hime.business.bean.ResponseOrdInfoBean;
import com.lanmetia.hime.business.module.verification.fragment.OrderVerifyCallback;
import com.lanmetia.hime.business.util.SpHelper;

public class VerificationPresenter extends BaseNetworkCallback {

    public OrderVerifyCallback view;

    public VerificationPresenter(OrderVerifyCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object o, String url) {
        super.onSuccess(o, url);
        Gson gson = new Gson();
        if (url.contains("/shopapi/bankcard")) {
            ResponseMyBankCardBean bankCardBean = gson.fromJson(o.toString(), ResponseMyBankCardBean.class);
            // Only the bank_card preference written by validateBankCard records this outcome; the
            // view is not told.
            validateBankCard(bankCardBean.getResult());
        }
        if (url.contains("/shopapi/orderInfo")) {
            ResponseOrdInfoBean ordInfoBean = gson.fromJson(o.toString(), ResponseOrdInfoBean.class);
            // Nothing reaches the view when the body parses to null, or when code is "0" but
            // result is null.
            if (ordInfoBean != null) {
                if (TextUtils.equals(ordInfoBean.getCode(), "0")) {
                    if (ordInfoBean.getResult() != null) {
                        ResponseOrdInfoBean.ResultBean ordInfoResult = ordInfoBean.getResult();
                        view.onOrderLoaded(ordInfoResult);
                    }
                } else {
                    view.onLoadFailed(ordInfoBean.getMsg());
                }
            }

        }
    }


    public void loadOrderInfo(String checkno) {
        RequestVerificationBean vbean = new RequestVerificationBean();
        vbean.setToken(SpHelper.get("UserToken"));
        vbean.setCheckno(checkno);
        params.add(vbean);
        request.setParams(params);
        call = RequestFactory.execute(api.getOrderInfo(request), this, vbean.toString() + "/shopapi/orderInfo", false);
    }

    /**
     * Asks for the bank card; the reply goes through validateBankCard.
     */
    public void loadBankCard() {
        MyBankCardBean bean = new MyBankCardBean();
        bean.setToken(SpHelper.get("UserToken"));
        params.add(bean);
        request.setParams(params);
        call = RequestFactory.execute(api.getBankcard(request), this, bean.toString() + "/shopapi/bankcard");
    }

    @Override
    public void onFailure(Throwable t, String url) {
        super.onFailure(t, url);
        // Any transport failure, from either request, is reported through onVerifyFailed with a
        // fixed message.
        view.onVerifyFailed("网络异常");
    }

    /**
     * Returns true only when the result exists and all six fields (account name, bank, number,
     * branch, province, city) are non-empty, and stores 1 or 0 under bank_card to match; a card
     * missing only branch_bank yields false and stores 0.
     */
    public boolean validateBankCard(ResponseMyBankCardBean.ResultBean resultBean) {
        boolean success = true;
        if (resultBean != null) {
            if (TextUtils.isEmpty(resultBean.getAccount_name()) || TextUtils.isEmpty(resultBean.getAccount_bank()) || TextUtils.isEmpty(resultBean.getAccount_no()) || TextUtils.isEmpty(resultBean.getBranch_bank()) || TextUtils.isEmpty(resultBean.getProvince()) || TextUtils.isEmpty(resultBean.getCity())) {
                SpHelper.put("bank_card",0);
                success = false;
            } else {
                SpHelper.put("bank_card",1);
            }
        } else {
            SpHelper.put("bank_card",0);
            success = false;
        }
        return success;


    }

}
