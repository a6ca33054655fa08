package com.lanmetia.hime.business.module.login.view;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 点击后回到注册手机号的页面
 */

class PasswordDialogPhoneListener implements DialogInterface.OnClickListener {
    final RegisterPasswordActivity activity;

    PasswordDialogPhoneListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity, RegisterPhoneActivity.class);
        activity.startActivity(intent);
    }
}
