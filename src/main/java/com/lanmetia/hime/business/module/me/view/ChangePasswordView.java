/*
 * Password change results carry no message, so the screen supplies its own text.
 */
package com.lanmetia.hime.business.module.me.view;

/**
 * Told the result of a password change.
 */
public interface ChangePasswordView {
  void onPasswordChanged();

  void onPasswordChangeFailed();
}
