/*
 * Feeds a ViewPager a fixed list of fragments and their tab titles through FragmentPagerAdapter.
 * The page count comes from the fragment list, and titles are looked up by the same position.
 */
package com.lanmetia.hime.business.module.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = null;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position past the end of the list falls back to the first fragment.
        if (position < fragments.size()) {
            return fragments.get(position);
        } else {
            return fragments.get(0);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A null or empty titles array gives every tab a null title.
        if (this.titles != null && this.titles.length > 0) {
            return this.titles[position];
        }
        return null;
    }
}
