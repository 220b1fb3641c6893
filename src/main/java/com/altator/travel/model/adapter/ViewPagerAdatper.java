package com.altator.travel.model.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments (the guide pages), one page per fragment.
 */
public class ViewPagerAdatper extends FragmentPagerAdapter {

    private List<Fragment> list;

    /**
     * The list is held as passed, not copied. Page positions index straight into it.
     */
    public ViewPagerAdatper(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // The pager's page count is the list size, so an empty list shows no pages.
        return list.size();
    }
}
