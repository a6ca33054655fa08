package com.lanmetia.hime.business.module.me.view;

/**
 * Results of feedback submission and upload, each carrying a display message.
 */
public interface FeedbackCallback {

  void onSuccess(String message);

  void onFailure(String message);

  void onWarning(String message);

  void onInfo(String message);
}
