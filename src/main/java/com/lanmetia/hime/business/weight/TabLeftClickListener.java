/*
 * Click handler that moves the tab layout's pager one page back.
 */
package com.lanmetia.hime.business.weight;

import android.view.View;

/**
 * Left tap zone: moves to the previous title, if any.
 */
class TabLeftClickListener implements View.OnClickListener {
    final HorizontalScrollTabLayout tabLayout;

    TabLeftClickListener(HorizontalScrollTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        int index = tabLayout.viewPager.getCurrentItem() - 1;
        // On the first page the index is -1, and the tap does nothing.
        if (index >= 0) {
            tabLayout.selectTab(index, true);
        }
    }
}
