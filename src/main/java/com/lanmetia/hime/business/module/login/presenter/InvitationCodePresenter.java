/*
 * Handles the invitation-code screen: loadColumns fetches the industry list for the view, and
 * submitCode checks that an industry was picked and that the code is well formed before sending it
 * to the server. Replies arrive in onSuccess, which picks the parser by the endpoint path inside
 * the tag. A code of 0 leads to onCodeVerified or showColumns, any other code to showMessage with
 * the server text, and network failures to a fixed message.
 */
package com.lanmetia.hime.business.module.login.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmetia.hime.business.api.http.RequestFactory;
import com.lanmetia.hime.business.base.BaseNetworkCallback;
import com.lanmetia.hime.business.bean.CheckRegCodeRequestBean;
import com.lanmetia.hime.business.bean.CheckRegCodeResponseBean;
import com.lanmetia.hime.business.bean.GetColumnsResponseBean;
import com.lanmetia.hime.business.module.login.view.InvitationCodeView;
import com.lanmetia.hime.business.util.ValidateUtils;

/**
 * 邀请码校验-服务行业
 */
public class InvitationCodePresenter extends BaseNetworkCallback {

    private InvitationCodeView view;

    public InvitationCodePresenter(InvitationCodeView view) {
        this.view = view;
    }

    // 校验邀请码
    private boolean validateCode(String verifyCode) {
        // Unlike the SMS check, digits are not required. Any six characters that pass the
        // special-character and Chinese checks are accepted, so "ab12cd" passes and "ab12c" gets
        // the 6-character message.
        String msg = null;
        if (TextUtils.isEmpty(verifyCode)) {
            msg = "邀请码不能为空";
        } else if (ValidateUtils.containsSpecialChars(verifyCode) || ValidateUtils.containsChinese(verifyCode)
                || ValidateUtils.containsSpecialChars(verifyCode)) {
            msg = "请输入正确格式邀请码";
        } else if (verifyCode.length() != 6) {
            msg = "请输入6位邀请码";
        }
        if (TextUtils.isEmpty(msg)) {
            return true;
        }
        view.showMessage(msg);
        return false;
    }

    // 验证邀请码
    private void checkRegCode(String verifyCode) {
        view.showVerifying();
        CheckRegCodeRequestBean requestBean = new CheckRegCodeRequestBean();
        requestBean.setCode(verifyCode);
        params.add(requestBean);
        request.setParams(params);
        call = RequestFactory.execute(api.checkRegCode(request), this,
                requestBean.toString() + "/shopapi/checkRegCode");
    }


    // 校验邀请码并提交
    public void submitCode(int columnId, String verifyCode) {
        // A columnId of 0 means nothing was selected, and it is rejected before the code is looked
        // at. The id is used only for this check and is not sent with the request.
        if (columnId == 0) {
            view.showMessage("请选择一个服务行业");
            return;
        }
        if (validateCode(verifyCode)) {
            checkRegCode(verifyCode);
        }
    }


    @Override
    public void onSuccess(Object object, String tag) {
        super.onSuccess(object, tag);
        Gson gson = new Gson();
        if (tag.contains("/shopapi/checkRegCode")) {
            CheckRegCodeResponseBean responseBean = gson.fromJson(object.toString(), CheckRegCodeResponseBean.class);
            if (responseBean != null) {
                if (responseBean.getCode() == 0) {
                    view.onCodeVerified();
                } else {
                    view.showMessage(responseBean.getMsg());
                }
            }
        } else if (tag.contains("/shopapi/getColumns")) {
            GetColumnsResponseBean responseBean = gson.fromJson(object.toString(), GetColumnsResponseBean.class);
            if (responseBean != null) {
                if (responseBean.getCode() == 0) {
                    view.showColumns(responseBean.getResult());
                } else {
                    view.showMessage(responseBean.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e, String tag) {
        super.onFailure(e, tag);
        view.showMessage("网络异常");
    }

    // 加载行业列表
    public void loadColumns() {
        view.showLoading();
        // No bean is added, so the tag is just the path, which onSuccess matches with contains.
        call = RequestFactory.execute(api.getColumns(request), this, "/shopapi/getColumns");
    }
}
