/*
 * Outcome callbacks of an order confirmation: success, or failure with a message.
 */
package com.lanmetia.hime.business.module.verification.view;

/**
 * Result of confirming an order.
 */
public interface ConfirmView {
    void onConfirmFailed(String msg);

    void onConfirmSuccess();
}
