package com.belderix.iydbooklist.activity.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.belderix.iydtools.app.IydBaseFragment;

/**
 * Serves a caller-supplied array of fragments to a pager, one page per element.
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The three-slot default is overwritten by the constructor argument; a null argument gives
     * zero pages.
     */
    private IydBaseFragment[] fragments = new IydBaseFragment[3];

    public MainFragmentPagerAdapter(FragmentManager fm, IydBaseFragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Uses position directly as an index, so it must be below getCount.
        return fragments[position];
    }

}
