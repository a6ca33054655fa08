/*
 * Completes registration after the SMS step: register validates the new password and its
 * confirmation, then submitRegister sends the SMS code, phone, an industry id read from SpHelper
 * and the encoded password. On a code-0 reply, onSuccess stores the token and creation time,
 * clears the writeinfo flag when the status is 4, and calls onRegistered. Other codes and network
 * failures go to showError.
 */
package com.lanmetia.hime.business.module.login.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.RegistRequestBean;
import com.lanmetia.hime.business.bean.RegistResponseBean;
import com.lanmetia.hime.business.module.login.view.RegisterPasswordView;
import com.lanmetia.hime.business.util.PasswordEncoder;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.util.ValidateUtils;

/**
 * 注册
 */
public class RegisterPresenter extends BaseNetworkCallback {

    private RegisterPasswordView view;

    public RegisterPresenter(RegisterPasswordView view) {
        this.view = view;
    }

    // 验证提交数据
    private boolean validateRegister(String password, String confirmPwd) {
        String msg = null;
        // password.length() runs before the empty check, so password must be non-null; an empty
        // confirmPwd is caught by the first check.
        int pwdSize = password.length();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPwd)) {
            msg = "密码不能为空";
        } else if (ValidateUtils.containsSpecialChars(password) || ValidateUtils.containsChinese(password)
                || ValidateUtils.containsSpecialChars(password)) {
            msg = "请输入正确格式密码";
        } else if (pwdSize < 6 || pwdSize > 16) {
            msg = "请输入6-16位正确格式密码";
        } else if (!TextUtils.equals(password, confirmPwd)) {
            msg = "两次输入密码不一致";
        }
        if (TextUtils.isEmpty(msg)) {
            return true;
        }
        view.showError(msg);
        return false;
    }

    // 注册并提交
    public void register(String pwd, String confirmPwd, String smsCode, String phone) {
        if (validateRegister(pwd, confirmPwd)) {
            submitRegister(pwd, smsCode, phone);
        }
    }

    // 注册提交
    private void submitRegister(String pwd, String smsCode, String phone) {
        view.showLoading();
        RegistRequestBean requestBean = new RegistRequestBean();
        requestBean.setCode(smsCode);
        requestBean.setMobile(phone);
        // The industry id comes from the stored CorpColumnId value, so it must have been saved
        // before register is called.
        requestBean.setColumn_id(SpHelper.getString("CorpColumnId"));
        requestBean.setPassword(PasswordEncoder.encode(pwd));
        params.add(requestBean);
        request.setParams(params);
        call = RequestFactory.execute(api.register(request), this, requestBean.toString()
                + "/shopapi/regist");
    }

    @Override
    public void onSuccess(Object object, String tag) {
        super.onSuccess(object, tag);
        Gson gson = new Gson();
        if (tag.contains("/shopapi/regist")) {
            RegistResponseBean responseBean = gson.fromJson(object.toString(), RegistResponseBean.class);
            if (responseBean != null) {
                if (responseBean.getCode() == 0) {
                    // getResult() is not null-checked here, so a code-0 reply is assumed to carry
                    // a result.
                    SpHelper.put("UserToken", responseBean.getResult().getToken());
                    // The creation time is stored as a string through String.valueOf.
                    SpHelper.put("CorpCreateTime",String.valueOf(responseBean.getResult().getCreate_time()));
                    if(responseBean.getResult().getStatus() == 4)
                        SpHelper.put("writeinfo", false);
                    view.onRegistered();
                } else {
                    view.showError(responseBean.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e, String tag) {
        super.onFailure(e, tag);
        view.showError("网络异常");
    }
}
