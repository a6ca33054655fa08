package com.lanmetia.hime.business.module.login.view;

import android.view.View;

class InvitationCodeClickListener implements View.OnClickListener {
    final InvitationCodeActivity activity;

    InvitationCodeClickListener(InvitationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        activity.selectColumn(index);
    }
}
