/*
 * Dismisses the dialog, then finishes the Activity it was built with. A context that is not an
 * Activity fails with ClassCastException.
 */
package com.lanmetia.hime.business.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final Context activity;

    ExitClickListener(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((Activity) activity).finish();
    }
}
