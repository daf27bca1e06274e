/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry.
 */
package com.example.dpsaver.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through the given fragments in list order.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so later changes to the caller's list reach getItem and getCount.
     */
    private List<Fragment> mFragments;

    public PagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
