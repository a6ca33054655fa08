package com.lanmetia.hime.business.module.main.adapter;

import android.support.v4.b.ae;
import android.support.v4.b.o;
import android.support.v4.b.v;

import java.util.List;

public class MainPagerAdapter extends ae {
    private List<o> fragments = null;
    private String[] titles = null;

    public MainPagerAdapter(v fm, List<o> list, String[] titls) {
        super(fm);
        fragments = list;
        titles = titls;
    }

    @Override
    public o a(int position) {
        return position < fragments.size() ? fragments.get(position) : fragments.get(0);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        if (titles != null && titles.length > 0)
            return titles[position];
        else
            return null;
    }

}
