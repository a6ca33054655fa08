package com.lanmetia.hime.business.module.login.view;

public abstract interface VerifyCodeView {
    public abstract void hideLoading();

    public abstract void showError(String msg);

    public abstract void showLoading();
}
