/*
 * Backs a ViewPager with a caller-supplied list of BaseFragment pages. The list is kept by
 * reference, so page count and order follow it. getItem hands back the same fragment instances
 * instead of creating new ones.
 */
package com.talvedor.findmacau.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments. Each page's title is the "tab_title" argument its
 * fragment was created with, so a TabLayout set up with the pager shows those titles.
 */
public class BaseFramentPagerAdapter extends FragmentPagerAdapter {

    /**
     * May be null, which getCount reports as zero pages. getItem and getPageTitle index into it
     * without a null check, so they must not run on a null list.
     */
    private List<BaseFragment> mFragments;

    public BaseFramentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A fragment created without an arguments bundle has no title, and null is returned for
        // its page.
        Bundle args = mFragments.get(position).getArguments();
        return args == null ? null : args.getString("tab_title");
    }
}
