/*
 * Callbacks for the verification step: code sent, verified, loading, or an error message.
 */
package com.lanmetia.hime.business.module.login.view;

public interface RegisterVerifyView {
    void onSmsCodeSent();

    void onSuccess();

    void showError(String message);

    void showLoading();
}
