package com.lanmetia.hime.business.module.login.view;

public abstract interface LoginView {
    public abstract void dismissLoading();

    public abstract void showCountdown(int time);

    public abstract void showError(String error);
}
