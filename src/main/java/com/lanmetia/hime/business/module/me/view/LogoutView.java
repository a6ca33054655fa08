/*
 * MeFragment implements both: onLogout ends the session through the application and onLogoutFailed
 * shows a toast.
 */
package com.lanmetia.hime.business.module.me.view;

/**
 * Told the result of signing out.
 */
public interface LogoutView {
  void onLogout();

  void onLogoutFailed();
}
