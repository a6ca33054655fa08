package com.lanmetia.hime.business.module.main.view;

import android.support.design.widget.TabLayout;

import com.lanmetia.hime.business.R;

class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final MainActivity mainActivity;

    MainTabSelectedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mainActivity.verificationFragment.refresh();
        mainActivity.viewPager.setCurrentItem(tab.getPosition(), false); // 切换tab时不需要滑动动画
        if (tab.getPosition() == 2) {
            mainActivity.meFragment.refresh();
        }
        MainActivity.tabLayout.setBackgroundColor(mainActivity.getResources().getColor(R.color.translate));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
