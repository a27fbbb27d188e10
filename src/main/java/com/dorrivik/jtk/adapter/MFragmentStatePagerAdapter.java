/*
 * Serves the caller's fragment list to a ViewPager by index and labels each page from the parallel
 * titles array. The two must line up: titles needs an entry at every index that fragments has.
 */
package com.dorrivik.jtk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed ViewPager: fragment i with title i (read by SlidingTabLayout.setViewPager).
 */
public class MFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public MFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives an empty pager, and then getPageTitle is never asked for a
        // title.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
