/*
 * Dialog button handler for AppointmentPhoneActivity that closes the dialog, then calls the
 * activity's saveChanges; which button was pressed is not checked.
 */
package com.lanmetia.hime.business.module.me.view;

import android.content.DialogInterface;

class AppointmentPhoneConfirmListener implements DialogInterface.OnClickListener {
    final AppointmentPhoneActivity activity;

    AppointmentPhoneConfirmListener(AppointmentPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.saveChanges();
    }
}
