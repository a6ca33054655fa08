package com.lanmetia.hime.business.module.main.view;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.socket.server.ServerStarter;
import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.base.BaseActivity;
import com.e.a.b_2;

/**
 * 启动页
 */
public class LaunchActivity extends BaseActivity {
    private Handler launchHandler = new LaunchHandler(LaunchActivity.this);

    @Override
    protected View createTitleView() {
        return null;
    }

    @Override
    public View createContentView() {
        ServerStarter.start(LaunchActivity.this, getPackageName());
        LayoutInflater inflater = getLayoutInflater();
        View parent = inflater.inflate(R.layout.activity_launch, null);
        scheduleLaunch();
        return parent;
    }

    private void scheduleLaunch() {
        launchHandler.sendEmptyMessageDelayed(0, 2 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the delay ends cancels the pending launch.
        launchHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.a(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        b_2.b(this);
    }
}
