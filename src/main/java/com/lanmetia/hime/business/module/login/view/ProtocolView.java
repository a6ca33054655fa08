/*
 * Callbacks that show loading, the protocol text, or a message given as text or resource id.
 */
package com.lanmetia.hime.business.module.login.view;

public interface ProtocolView {
    void showLoading();

    void showMessage(int textResId);

    void showProtocol(String protocol);

    void showMessage(String msg);
}
