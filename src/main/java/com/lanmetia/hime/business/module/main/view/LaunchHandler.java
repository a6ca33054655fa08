package com.lanmetia.hime.business.module.main.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanmetia.hime.business.module.login.view.LoginActivity;
import com.lanmetia.hime.business.module.storeinfo.viewimp.WriteStoreActivity;
import com.lanmetia.hime.business.util.SpHelper;

class LaunchHandler extends Handler {
    final LaunchActivity launchActivity;

    LaunchHandler(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent = new Intent();

        String token = SpHelper.getString("UserToken");

        if (!TextUtils.isEmpty(token)) {
            if(SpHelper.getBoolean(launchActivity,"writeinfo")) {
                intent.setClass(launchActivity, MainActivity.class);
            }else{
                intent.setClass(launchActivity, WriteStoreActivity.class);
            }
        } else {
            intent.setClass(launchActivity, LoginActivity.class);
        }
        launchActivity.startActivity(intent);
        launchActivity.finish();
    }
}
