package com.lanmetia.hime.business.module.me.view;

/**
 * Shows a card status message and can request a refresh.
 */
public interface CardStatusView {

  void showError(String message);

  void onSaved();
}
