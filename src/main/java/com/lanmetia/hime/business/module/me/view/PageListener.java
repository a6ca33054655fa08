package com.lanmetia.hime.business.module.me.view;

/**
 * Notified after a page has been shown or hidden.
 */
public interface PageListener {

  /**
   * Fires when the page becomes visible to the user.
   */
  void onFeedbackSuccess();

  void onFeedbackFailure();
}
