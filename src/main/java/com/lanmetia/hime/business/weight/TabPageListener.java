/*
 * Pager listener that links page changes to the tab layout's title styling and its optional item
 * listener.
 */
package com.lanmetia.hime.business.weight;

import android.support.v4.view.ViewPager;

/**
 * Restyles the titles and tells the item listener when a page is selected; keeps the edge glow
 * hidden.
 */
class TabPageListener implements ViewPager.OnPageChangeListener {
    final HorizontalScrollTabLayout tabLayout;

    TabPageListener(HorizontalScrollTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Both glows are finished on every scroll callback, and they are touched only when both
        // exist.
        if (tabLayout.leftEdgeEffect != null && tabLayout.rightEdgeEffect != null) {
            tabLayout.leftEdgeEffect.finish();
            tabLayout.rightEdgeEffect.finish();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Titles are restyled before the listener runs, so the listener sees the new state.
        tabLayout.setTextState(position);
        if (tabLayout.tabListener != null) {
            tabLayout.tabListener.onItemSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
