/*
 * Sends an SMS verification code to a phone number: requestSmsCode validates the number, and
 * sendSmsCode posts it with an empty token and type 2. onSuccess calls onSmsCodeSent when the
 * reply code is 0 and shows the server message otherwise. The tag carries the /shopapi/smsCode
 * path so onSuccess can recognise the reply.
 */
package com.lanmetia.hime.business.module.login.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.SmsCodeBean;
import com.lanmetia.hime.business.bean.SmsCodeRequestBean;
import com.lanmetia.hime.business.module.login.view.VerifyCodeView;
import com.lanmetia.hime.business.util.ValidateUtils;

/**
 * 发送短信验证码
 */
public class SmsCodePresenter extends BaseNetworkCallback {

    private VerifyCodeView view;

    public SmsCodePresenter(VerifyCodeView view) {
        this.view = view;
    }

    // 校验手机号
    private boolean validatePhone(String phone) {
        // Only the first failing check sets msg. The length must be exactly 11 characters, so
        // "12345" gets the 11-digit message. No digits-only check is made, so any 11 characters
        // that pass the special-character and Chinese checks are accepted.
        String msg = null;
        if (TextUtils.isEmpty(phone)) {
            msg = "手机号码不能为空";
        } else if (ValidateUtils.containsSpecialChars(phone) || ValidateUtils.containsChinese(phone)
                || ValidateUtils.containsSpecialChars(phone)) {
            msg = "请输入正确格式手机号码";
        } else if (phone.length() != 11) {
            msg = "请输入11位手机号码";
        }
        if (TextUtils.isEmpty(msg)) {
            return true;
        }
        view.showError(msg);
        return false;
    }

    // 发送验证码
    private void sendSmsCode(String mobile) {
        view.showLoading();
        SmsCodeRequestBean requestBean = new SmsCodeRequestBean();
        requestBean.setToken("");
        requestBean.setPhone(mobile);
        requestBean.setType(2);
        params.add(requestBean);
        request.setParams(params);
        call = RequestFactory.execute(api.getSmsCode(request), this,
                requestBean.toString() + "/shopapi/smsCode");
    }

    @Override
    public void onSuccess(Object object, String tag) {
        super.onSuccess(object, tag);
        Gson gson = new Gson();
        if (tag.contains("/shopapi/smsCode")) {
            SmsCodeBean smsCodeBean = gson.fromJson(object.toString(), SmsCodeBean.class);
            // A null parse result is dropped without telling the view.
            if (smsCodeBean != null) {
                if (smsCodeBean.getCode() == 0) {
                    view.onSmsCodeSent();
                } else {
                    view.showError(smsCodeBean.getMsg());
                }
            }
        }
    }

    // 验证信息并发送
    public void requestSmsCode(String phone) {
        if (validatePhone(phone)) {
            sendSmsCode(phone);
        }
    }

    @Override
    public void onFailure(Throwable e, String tag) {
        super.onFailure(e, tag);
        // Any transport failure, whatever its tag, shows the same network-error text.
        view.showError("网络异常");
    }
}
