package com.lanmetia.hime.business.module.login.view;

public abstract interface ResetPasswordView {
    public abstract void hideLoading();

    public abstract void showError(String message);

    public abstract void showLoading();
}
