package com.lanmetia.hime.business.module.login.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.RegistRequestBean;
import com.lanmetia.hime.business.bean.RegistResponseBean;
import com.lanmetia.hime.business.module.login.view.ResetPasswordView;
import com.lanmetia.hime.business.util.PasswordEncoder;
import com.lanmetia.hime.business.util.SpHelper;
import com.lanmetia.hime.business.util.ValidateUtils;

/**
 * 注册
 */
public class RegisterPresenter extends BaseNetworkCallback {

    private ResetPasswordView view;

    public RegisterPresenter(ResetPasswordView view) {
        this.view = view;
    }

    // 验证提交数据
    private boolean validateRegister(String password, String confirmPwd) {
        String msg = null;
        int pwdSize = password.length();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPwd)) {
            msg = "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a";
        } else if (ValidateUtils.containsSpecialChars(password) || ValidateUtils.containsChinese(password)
                || ValidateUtils.containsSpecialChars(password)) {
            msg = "\u8bf7\u8f93\u5165\u6b63\u786e\u683c\u5f0f\u5bc6\u7801";
        } else if (pwdSize < 6 || pwdSize > 16) {
            msg = "\u8bf7\u8f93\u51656-16\u4f4d\u6b63\u786e\u683c\u5f0f\u5bc6\u7801";
        } else if (!TextUtils.equals(password, confirmPwd)) {
            msg = "\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4";
        }
        if (TextUtils.isEmpty(msg)) {
            return true;
        }
        view.showError(msg);
        return false;
    }

    // 注册并提交
    public void register(String pwd, String confirmPwd, String smsCode, String phone) {
        // Only the two passwords are validated. smsCode and phone are sent as given.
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
        // The column id comes from the stored CorpColumnId entry, not from a parameter.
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
                    SpHelper.put("UserToken", responseBean.getResult().getToken());
                    // The create time is stored through String.valueOf, so it is saved as text.
                    SpHelper.put("CorpCreateTime",String.valueOf(responseBean.getResult().getCreate_time()));
                    // Status 4 stores writeinfo as false. Any other status leaves an existing
                    // writeinfo entry untouched.
                    if(responseBean.getResult().getStatus() == 4)
                        SpHelper.put("writeinfo", false);
                    view.hideLoading();
                } else {
                    view.showError(responseBean.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e, String tag) {
        super.onFailure(e, tag);
        view.showError("\u7f51\u7edc\u5f02\u5e38");
    }
}
