/*
 * Each of the two numbers has its own show method; success and failure both carry a message.
 */
package com.lanmetia.hime.business.module.me.view;

/**
 * Shows the two reserve phone numbers and the result of changing them.
 */
public interface AppointmentPhoneView {

  void onSuccess(String message);

  void onFailure(String message);

  void showPhoneOne(String phone);

  void showPhoneTwo(String phone);
}
