/*
 * Supplies a view pager with pages taken from the owning BatchDownloadManageFragment's fragments
 * array, which it reads again on every call instead of keeping its own copy.
 */
package com.belderix.iydcartoonreader.fragment;

import android.support.v4.app.Fragment;

class BatchDownloadPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final BatchDownloadManageFragment fragment;

    BatchDownloadPagerAdapter(BatchDownloadManageFragment fragment, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the second page fall back to the first fragment.
        return position > 1 ? fragment.fragments[0] : fragment.fragments[position];
    }

    @Override
    public int getCount() {
        // A null array gives zero pages. Otherwise the count is the array length, so three
        // fragments give three pages.
        return fragment.fragments != null ? fragment.fragments.length : 0;
    }
}
