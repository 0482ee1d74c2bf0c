/*
 * Pager adapter that serves a caller-supplied array of fragments, one page per element, in array
 * order.
 */
package com.torredex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belderix.iydtools.app.IydBaseFragment;

public class CouponPagerAdapter extends FragmentPagerAdapter {

    /**
     * The constructor replaces this three-slot default, so the page count is the length of the
     * array passed in.
     */
    IydBaseFragment[] fragments = new IydBaseFragment[3];

    public CouponPagerAdapter(FragmentManager fm, IydBaseFragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int pos) {
        // Returns the same array element on every call, which the tab listeners cast and reload.
        // Positions outside the array throw ArrayIndexOutOfBoundsException.
        return fragments[pos];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

}
