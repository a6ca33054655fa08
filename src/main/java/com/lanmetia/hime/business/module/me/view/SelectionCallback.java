package com.lanmetia.hime.business.module.me.view;

/**
 * Receives selection and deselection events for a selectable item.
 */
public interface SelectionCallback {

  void onConfirm();

  void onCancel();
}
