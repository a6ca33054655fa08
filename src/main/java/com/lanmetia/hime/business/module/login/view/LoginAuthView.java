package com.lanmetia.hime.business.module.login.view;

public abstract interface LoginAuthView {
    public abstract void hideLoading();

    public abstract void onSuccess();

    public abstract void showError(String message);

    public abstract void showLoading();
}
