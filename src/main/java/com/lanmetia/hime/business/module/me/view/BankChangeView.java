/*
 * BankChangePresenter calls one of these for each SMS code reply or failure.
 */
package com.lanmetia.hime.business.module.me.view;

/**
 * Told whether the SMS code for a bank-card change was sent.
 */
public interface BankChangeView {
  void showError(String message);

  void onSmsCodeSent();
}
