/*
 * Drives the SMS-code step of registration: verifyCode checks a code locally and only then posts
 * it with the mobile number, while requestSmsCode asks the server to send a code. Both requests
 * reuse the inherited request, params and call fields and register this object as the callback,
 * tagging each call with the request bean's text plus its endpoint path. onSuccess routes by which
 * path the tag contains and parses the JSON with Gson. A response code of 0 leads to the view's
 * success callback, and any other code to showError with the server message.
 */
package com.lanmetia.hime.business.module.login.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.CheckSmsCodeRequestBean;
import com.lanmetia.hime.business.bean.CheckSmsCodeResponseBean;
import com.lanmetia.hime.business.bean.SmsCodeBean;
import com.lanmetia.hime.business.bean.SmsCodeRequestBean;
import com.lanmetia.hime.business.module.login.view.RegisterVerifyView;
import com.lanmetia.hime.business.util.ValidateUtils;

/**
 * 验证手机号码验证码
 */
public class CheckSmsCodePresenter extends BaseNetworkCallback {

    private RegisterVerifyView view;

    public CheckSmsCodePresenter(RegisterVerifyView view) {
        this.view = view;
    }

    // 校验验证码并提交
    public void verifyCode(String pwd, String mobile) {
        if (validateCode(pwd)) {
            submitCheck(pwd, mobile);
        }
    }

    // 校验短信验证码
    private void submitCheck(String code, String mobile) {
        view.showLoading();
        CheckSmsCodeRequestBean requestBean = new CheckSmsCodeRequestBean();
        requestBean.setCode(code);
        requestBean.setMobile(mobile);
        params.add(requestBean);
        request.setParams(params);
        // The tag ends with the endpoint path so onSuccess can tell this reply from an smsCode
        // reply using contains().
        call = RequestFactory.execute(api.checkSmsCode(request), this,
                requestBean.toString() + "/shopapi/checkSmsCode");
    }

    // 验证
    private boolean validateCode(String smsCode) {
        // msg stays null when every check passes, and the first failing check wins. For "12a4"
        // isDigitsOnly fails, so the format message is shown; for "123" only the length check
        // fails, giving the 4-digit message.
        String msg = null;
        if (TextUtils.isEmpty(smsCode)) {
            msg = "验证码不能为空";
        } else if (ValidateUtils.containsSpecialChars(smsCode) || ValidateUtils.containsChinese(smsCode)
                || ValidateUtils.containsSpecialChars(smsCode)||!TextUtils.isDigitsOnly(smsCode)) {
            msg = "请输入正确格式验证码";
        } else if (smsCode.length() != 4) {
            msg = "请输入4位验证码";
        }
        if (TextUtils.isEmpty(msg)) {
            return true;
        }
        view.showError(msg);
        return false;
    }

    @Override
    public void onSuccess(Object object, String tag) {
        super.onSuccess(object, tag);
        Gson gson = new Gson();
        if (tag.contains("/shopapi/checkSmsCode")) {
            CheckSmsCodeResponseBean responseBean = gson.fromJson(object.toString(), CheckSmsCodeResponseBean.class);
            // A null parse result is ignored without any view callback.
            if (responseBean != null) {
                if (responseBean.getCode() == 0) {
                    view.onSuccess();
                } else {
                    view.showError(responseBean.getMsg());
                }
            }
        } else if (tag.contains("/shopapi/smsCode")) {
            SmsCodeBean smsCodeBean = gson.fromJson(object.toString(), SmsCodeBean.class);
            if (smsCodeBean != null) {
                if (smsCodeBean.getCode() == 0) {
                    view.onSmsCodeSent();
                } else {
                    view.showError(smsCodeBean.getMsg());
                }
            }
        }
    }

    // 请求短信验证码
    public void requestSmsCode(String phone) {
        view.showLoading();
        SmsCodeRequestBean requestBean = new SmsCodeRequestBean();
        requestBean.setToken("");
        requestBean.setPhone(phone);
        // Same request shape as SmsCodePresenter.sendSmsCode, with an empty token and type 2, but
        // the phone is not validated here.
        requestBean.setType(2);
        params.add(requestBean);
        request.setParams(params);
        call = RequestFactory.execute(api.getSmsCode(request), this,
                requestBean.toString() + "/shopapi/smsCode");
    }


    @Override
    public void onFailure(Throwable e, String tag) {
        super.onFailure(e, tag);
        view.showError("网络异常");
    }
}
