/*
 * Feedback results carry no message; the implementer picks what to show for each.
 */
package com.lanmetia.hime.business.module.me.view;

/**
 * Told whether a feedback message was accepted.
 */
public interface FeedbackView {
  void onFeedbackSuccess();

  void onFeedbackFailure();
}
