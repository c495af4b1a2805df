package com.belnofen.saral.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belnofen.saral.fragments.BaseFragment;

import java.util.List;

/**
 * Pages of the main screen's pager: one fragment per position, in the order of the list. A page's
 * title is its fragment's page title when it has one.
 */
public class Tabadapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public Tabadapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment instanceof BaseFragment) {
            return ((BaseFragment) fragment).getPageTitle();
        }
        return null;
    }
}
