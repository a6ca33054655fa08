/*
 * Keeps a static handle to the running application and a static list of open screens. BaseActivity
 * fills that list, and logout empties it by finishing each screen.
 */
package com.lanmetia.hime.business.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.module.login.view.LoginActivity;
import com.lanmetia.hime.business.util.CrashUtils;
import com.lanmetia.hime.business.util.SpHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用：保存全局 Context 和打开中的页面
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getInstance returns null and getContext throws.
        instance = this;
        // The report server is set before the reporter is started.
        CrashReport.setServerUrl(getString(R.string.bugly_server_url));
        CrashUtils.init(this, getString(R.string.bugly_app_id), true, false);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static List<Activity> getActivities() {
        return activities;
    }

    public static int getVersionCode() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package cannot be found.
            return 0;
        }
    }

    // 退出登录：清除登录凭证，关闭所有页面并打开登录页
    public void logout() {
        SpHelper.put("UserToken", "");
        // Loops over a copy, so removals made from onDestroy cannot change the list being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        // Needed because the login screen is started from the application context, not from a
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
