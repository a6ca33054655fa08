/*
 * Single callback run when a confirmation is accepted.
 */
package com.lanmetia.hime.business.util;

/**
 * Run when the user confirms a dialog (e.g. saving).
 */
public interface ConfirmAction {
    void onConfirm();
}
