/*
 * FragmentPagerAdapter that pages a given fragment list and labels page i with titles[i]. The page
 * count comes from the fragment list alone, so the titles array must be at least as long or
 * getPageTitle goes out of bounds.
 */
package com.talnevo.bus.ui.custom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talnevo.bus.base.BaseFragment;

import java.util.ArrayList;

/**
 * Pages of fragments paired by index with their tab titles.
 */
public class TitleViewPagerAdapter extends FragmentPagerAdapter {

    private final String[] mTitles;
    /**
     * Both the titles and the fragments are kept by reference, as passed in.
     */
    private final ArrayList<BaseFragment> mFragments;

    public TitleViewPagerAdapter(FragmentManager fm, String[] titles, ArrayList<BaseFragment> fragments) {
        super(fm);
        mTitles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
