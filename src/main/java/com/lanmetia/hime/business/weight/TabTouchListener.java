/*
 * Forwards each touch the tab layout receives to its ViewPager and returns the pager's result as
 * the consumed flag. It is installed only in setupViews, after the pager exists.
 */
package com.lanmetia.hime.business.weight;

import android.view.MotionEvent;
import android.view.View;

class TabTouchListener implements View.OnTouchListener {
    final HorizontalScrollTabLayout tabLayout;

    TabTouchListener(HorizontalScrollTabLayout xTabLayout) {
        this.tabLayout = xTabLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Forward all events to the viewpager
        return tabLayout.viewPager.dispatchTouchEvent(event);
    }
}
