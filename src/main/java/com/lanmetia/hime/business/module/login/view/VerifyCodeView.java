package com.lanmetia.hime.business.module.login.view;

public interface VerifyCodeView {
    void onSmsCodeSent();

    void showError(String msg);

    void showLoading();
}
