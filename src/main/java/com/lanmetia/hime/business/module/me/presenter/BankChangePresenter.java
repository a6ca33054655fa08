/*
 * Asks the server to send an SMS code for a bank-card change. The saved token, the phone and a
 * type go to /shopapi/smsCode, and the reply is parsed into SmsCodeBean. Code 0 tells the view the
 * code was sent. Any other code, or a transport failure, ends in showError.
 */
package com.lanmetia.hime.business.module.me.presenter;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.SmsCodeBean;
import com.lanmetia.hime.business.bean.SmsCodeRequestBean;
import com.lanmetia.hime.business.module.me.view.BankChangeView;
import com.lanmetia.hime.business.util.SpHelper;

/**
 * 更换银行卡前发送短信验证码
 */
public class BankChangePresenter extends BaseNetworkCallback {
    private BankChangeView view;

    public BankChangePresenter(BankChangeView view) {
        this.view = view;
    }

    /**
     * type is copied into the request body unchanged; the caller decides its value.
     */
    public void sendSmsCode(int type, String phone) {
        SmsCodeRequestBean bean = new SmsCodeRequestBean();
        bean.setToken(SpHelper.get("UserToken"));
        bean.setPhone(phone);
        bean.setType(type);
        params.add(bean);
        request.setParams(params);
        call = RequestFactory.execute(api.getSmsCode(request), this, "/shopapi/smsCode");
    }

    @Override
    public void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        SmsCodeBean bean = new Gson().fromJson(data.toString(), SmsCodeBean.class);
        if (bean.getCode() == 0) {
            view.onSmsCodeSent();
        } else {
            view.showError(bean.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable e, String tag) {
        super.onFailure(e, tag);
        // The view sees one fixed network message for any failure; the throwable is passed only to
        // the base class.
        view.showError("网络异常");
    }
}
