package com.lanmetia.hime.business.module.login.view;

public interface LoginView {
    void showLoading();

    void onLoginSuccess(int status);

    void showError(String error);
}
