/*
 * Supplies a ViewPager with fragments from a caller-owned list, in list order, and with page
 * titles from an optional array that matches the list by position. Without titles, the
 * PagerAdapter default title is returned.
 */
package com.meldarel.family.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;
    String[] titles;

    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.titles= titles;
        this.fragments = fragments;
    }

    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager requests no items from it.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array needs at least as many entries as the list has fragments.
        return titles == null ? super.getPageTitle(position) : titles[position];
    }
}
