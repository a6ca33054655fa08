/*
 * Sends an order confirmation and reports the outcome to a ConfirmView. confirmOrder builds the
 * request from the saved user token, the check number and the order id, and registers this
 * presenter as the callback. onSuccess parses the JSON reply, and onFailure handles transport
 * errors.
 */
package com.lanmetia.hime.business.module.verification.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.RequestConfrimBean;
import com.lanmetia.hime.business.bean.ResponseConfrimBean;
import com.lanmetia.hime.business.module.verification.view.ConfirmView;
import com.lanmetia.hime.business.util.SpHelper;

public class ConfirmPresenter extends BaseNetworkCallback {

    private ConfirmView view;

    public ConfirmPresenter(ConfirmView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object o, String url) {
        super.onSuccess(o, url);
        Gson gson = new Gson();
        ResponseConfrimBean response = gson.fromJson(o.toString(), ResponseConfrimBean.class);
        // Only a code of "0" counts as success; any other code passes the server's msg to
        // onConfirmFailed.
        if (TextUtils.equals(response.getCode(),"0")){
            view.onConfirmSuccess();
        }else {
            view.onConfirmFailed(response.getMsg());
        }

    }

    public void confirmOrder(String orderId,String checkno){
        RequestConfrimBean vbean = new RequestConfrimBean();
        vbean.setToken(SpHelper.get("UserToken"));
        vbean.setCheckno(checkno);
        vbean.setOrder_id(orderId);
        params.add(vbean);
        request.setParams(params);
        call = RequestFactory.execute(api.confirmOrder(request), this, vbean.toString() + "/shopapi/confirmOrder");
    }

    @Override
    public void onFailure(Throwable t, String url) {
        super.onFailure(t, url);
        // Network failures reach the view through the same onConfirmFailed path, with a fixed
        // message in place of a server one.
        view.onConfirmFailed("网络异常");
    }
}
