/*
 * Logs a user in: login validates the account and password, and submitLogin sends the account with
 * the password passed through PasswordEncoder.encode. On a code-0 reply with a non-null result,
 * onSuccess saves the session values through SpHelper and tells the view the account status. Other
 * codes show the server message, and network failures show a fixed one.
 */
package com.lanmetia.hime.business.module.login.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.UserLoginRequestBean;
import com.lanmetia.hime.business.bean.UserLoginResponseBean;
import com.lanmetia.hime.business.module.login.view.LoginView;
import com.lanmetia.hime.business.util.PasswordEncoder;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.util.ValidateUtils;

/**
 * 登录
 */
public class LoginPresenter extends BaseNetworkCallback {

    private LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    // 校验登录
    private boolean validateInput(String phone, String pwd) {
        String msg = null;
        // The length is read before the empty checks, so pwd must not be null or this throws.
        int pwdSize = pwd.length();
        if (TextUtils.isEmpty(phone)) {
            msg = "账号不能为空";
        } else if (TextUtils.isEmpty(pwd)) {
            msg = "密码不能为空";
        } else if (ValidateUtils.containsSpecialChars(phone) || ValidateUtils.containsChinese(pwd)
                || ValidateUtils.containsSpecialChars(pwd)) {
            msg = "请输入正确格式账号";
        } else if (pwdSize < 6 || pwdSize > 16) {
            msg = "请输入6-16位正确格式密码";
        }
        if (TextUtils.isEmpty(msg)) {
            return true;
        }
        view.showError(msg);
        return false;
    }

    // 登录
    private void submitLogin(String account, String password) {
        view.showLoading();
        UserLoginRequestBean requestBean = new UserLoginRequestBean();
        requestBean.setAccount(account);
        requestBean.setPassword(PasswordEncoder.encode(password));
        params.add(requestBean);
        request.setParams(params);
        // The request bean's text is prefixed to the path, but matching in onSuccess uses only the
        // path part.
        call = RequestFactory.execute(api.login(request), this, requestBean.toString()
                + "/shopapi/login");
    }

    @Override
    public void onSuccess(Object object, String tag) {
        super.onSuccess(object, tag);
        Gson gson = new Gson();
        if (tag.contains("/shopapi/login")) {
            UserLoginResponseBean responseBean = gson.fromJson(object.toString(), UserLoginResponseBean.class);
            if (responseBean != null) {
                if (responseBean.getCode() == 0) {
                    // A code of 0 with no result body leaves the view without any callback.
                    if (responseBean.getResult() != null) {
                        UserLoginResponseBean.ResultBean result = responseBean.getResult();
                        // Token, corp, status and create time are stored before onLoginSuccess is
                        // called with the same status.
                        SpHelper.put("UserToken", result.getToken());
                        SpHelper.put("CorpName", result.getCorp());
                        SpHelper.put("CropStatus", result.getStatus());
                        SpHelper.put("CorpCreateTime", result.getCreate_time());
                        view.onLoginSuccess(result.getStatus());
                    }
                } else {
                    view.showError(responseBean.getMsg());
                }
            }
        }
    }

    // 登录并提交
    public void login(String account, String password) {
        if (validateInput(account, password)) {
            submitLogin(account, password);
        }
    }


    @Override
    public void onFailure(Throwable e, String tag) {
        super.onFailure(e, tag);
        view.showError("网络异常");
    }
}
