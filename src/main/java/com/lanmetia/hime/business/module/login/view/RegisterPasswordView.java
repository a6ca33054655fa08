/*
 * Callbacks for the password step of registration: loading, registered, or an error message.
 */
package com.lanmetia.hime.business.module.login.view;

public interface RegisterPasswordView {
    void onRegistered();

    void showError(String message);

    void showLoading();
}
