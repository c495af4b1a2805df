/*
 * Supplies fragment tabs to a view pager. getItem builds a new Facebook_Fragment for position 0
 * and a new Twitter_Fragment for position 1 each time it is called. Before returning, it stores
 * the new instance in a field that callers can read through the getters. getCount returns the tab
 * count given to the constructor, and that count is not checked against the two positions getItem
 * handles.
 */
package com.belnofen.saral.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belnofen.saral.fragments.Facebook_Fragment;
import com.belnofen.saral.fragments.Twitter_Fragment;

public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    /**
     * Holds the last Facebook_Fragment that getItem created; it is null until getItem(0) has run.
     */
    Facebook_Fragment tabPersonalDetails_temp;
    Twitter_Fragment tabLoginDetails_temp;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 keeps this null. For example, NumOfTabs 3 makes
        // getItem(2) return null.
        Fragment tabView = null;
        switch (position) {
            case 0:

                Facebook_Fragment tabPersonalDetails = new Facebook_Fragment();
                // The instance is stored first, so getTabPersonalDetails_temp returns the fragment
                // the pager most recently requested for position 0.
                setTabPersonalDetails_temp(tabPersonalDetails);
                tabView = tabPersonalDetails;
                break;
            case 1:

                Twitter_Fragment tabLoginDetails = new Twitter_Fragment();
                setTabLoginDetails_temp(tabLoginDetails);
                tabView = tabLoginDetails;
                break;
        }
        return tabView;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    public Facebook_Fragment getTabPersonalDetails_temp() {
        return tabPersonalDetails_temp;
    }

    public void setTabPersonalDetails_temp(Facebook_Fragment tabPersonalDetails_temp) {
        this.tabPersonalDetails_temp = tabPersonalDetails_temp;
    }

    public Twitter_Fragment getTabLoginDetails_temp() {
        return tabLoginDetails_temp;
    }

    public void setTabLoginDetails_temp(Twitter_Fragment tabLoginDetails_temp) {
        this.tabLoginDetails_temp = tabLoginDetails_temp;
    }
}
