package com.lanmetia.hime.business.module.login.view;

public abstract interface RegisterView {
    public abstract void hideLoading();

    public abstract void showCountdown(int cur);

    public abstract void showError(String error);

    public abstract void showMessage(String msg);
}
