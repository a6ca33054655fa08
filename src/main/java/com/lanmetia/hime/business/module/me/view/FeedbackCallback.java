package com.lanmetia.hime.business.module.me.view;

/**
 * Results of feedback submission and upload, each carrying a display message.
 */
public interface FeedbackCallback {

  void onSubmitSuccess(String message);

  void onUploadSuccess(String message);

  void onSubmitFailure(String message);

  void onUploadFailure(String message);
}
