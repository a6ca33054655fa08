package com.lanmetia.hime.business.module.main.view;

import android.support.design.widget.TabLayout;

import com.lanmetia.hime.business.R;

class MainTabSelectedListener implements TabLayout.a_2 {
    final MainActivity mainActivity;

    MainTabSelectedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(TabLayout.d_2 tab) {
        mainActivity.verificationFragment.refresh();
        mainActivity.viewPager.a(tab.c(), false); // 切换tab时不需要滑动动画
        if (tab.c() == 1) {
            mainActivity.meFragment.refresh();
        }
        MainActivity.tabLayout.setBackgroundColor(mainActivity.getResources().getColor(R.color.translate));
    }

    @Override
    public void b(TabLayout.d_2 tab) {

    }

    @Override
    public void c(TabLayout.d_2 tab) {

    }
}
