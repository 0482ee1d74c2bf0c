/*
 * Supplies the center's tab pages from the activity's fragments array, one page per element.
 */
package com.velvinor.amusement.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TabPagerAdapter extends FragmentPagerAdapter {
    final AmusementCenterActivity activity;

    TabPagerAdapter(AmusementCenterActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past getCount falls back to the first fragment instead of indexing out
        // of range.
        return position >= getCount() ? this.activity.fragments[0] : this.activity.fragments[position];
    }

    @Override
    public int getCount() {
        // A null fragments array reports zero pages, so the pager shows nothing until the array is
        // set.
        return this.activity.fragments != null ? this.activity.fragments.length : 0;
    }
}
