/*
 * Dialog button handler for AppointmentPhoneActivity that closes the dialog and then finishes the
 * activity, without calling saveChanges.
 */
package com.lanmetia.hime.business.module.me.view;

import android.content.DialogInterface;

class AppointmentPhoneCancelListener implements DialogInterface.OnClickListener {
    final AppointmentPhoneActivity activity;

    AppointmentPhoneCancelListener(AppointmentPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
