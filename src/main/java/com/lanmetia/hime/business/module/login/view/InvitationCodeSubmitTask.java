package com.lanmetia.hime.business.module.login.view;

import android.content.Intent;

import com.lanmetia.hime.business.util.SpHelper;

class InvitationCodeSubmitTask implements Runnable {
    final InvitationCodeActivity activity;

    InvitationCodeSubmitTask(InvitationCodeActivity invitationCodeActivity) {
        activity = invitationCodeActivity;
    }

    @Override
    public void run() {
        SpHelper.put("CorpColumnId", activity.selectedIndex);
        SpHelper.put("InvitationCode", activity.codeText.getText().toString());
        Intent localIntent = new Intent(activity, ProtocolActivity.class);
        activity.startActivity(localIntent);
    }
}
