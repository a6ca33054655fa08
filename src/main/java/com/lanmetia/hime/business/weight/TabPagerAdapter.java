/*
 * Pager adapter that uses the tab layout's own title views as pages, so each title view in
 * tabViews is one page.
 */
package com.lanmetia.hime.business.weight;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages are the layout's title TextViews.
 */
class TabPagerAdapter extends PagerAdapter {
    final HorizontalScrollTabLayout tabLayout;

    TabPagerAdapter(HorizontalScrollTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public int getCount() {
        return tabLayout.tabViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so a page matches by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = tabLayout.tabViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing is required: the same view is added again later, and addView throws for a view
        // that still has a parent.
        container.removeView((View) object);
    }
}
