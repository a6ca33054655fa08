/*
 * Click handler that moves the tab layout's pager one page forward.
 */
package com.lanmetia.hime.business.weight;

import android.view.View;

/**
 * Right tap zone: moves to the next title, if any.
 */
class TabRightClickListener implements View.OnClickListener {
    final HorizontalScrollTabLayout tabLayout;

    TabRightClickListener(HorizontalScrollTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        int index = tabLayout.viewPager.getCurrentItem() + 1;
        // On the last page the index equals the title count, and the tap does nothing.
        if (index < tabLayout.tabViews.size()) {
            tabLayout.selectTab(index, true);
        }
    }
}
