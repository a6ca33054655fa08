package com.lanmetia.hime.business.module.me.view;

/**
 * Callbacks for showing or hiding a page, invoked in pairs.
 */
public interface PageCallback {

  void onShow();

  void onHide();
}
