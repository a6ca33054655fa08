/*
 * Dismisses the dialog first, then calls the non-null callback's onConfirm, so the confirm action
 * runs with the dialog closed.
 */
package com.lanmetia.hime.business.util;

import android.content.DialogInterface;

final class SaveClickListener implements DialogInterface.OnClickListener {
    final ConfirmAction callback;

    SaveClickListener(ConfirmAction callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onConfirm();
    }
}
