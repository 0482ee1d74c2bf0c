package com.belderix.iydcartoonreader.fragment;

import android.support.v4.app.Fragment;

class BatchDownloadPagerAdapter extends android.support.v4.app.ah {

    final BatchDownloadManageFragment fragment;

    BatchDownloadPagerAdapter(BatchDownloadManageFragment fragment, android.support.v4.app.z fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment p(int position) {
        // Positions past the second page fall back to the first fragment.
        return position > 1 ? fragment.pageFragments[0] : fragment.pageFragments[position];
    }

    @Override
    public int getCount() {
        // A null array is reported as zero pages.
        return fragment.pageFragments != null ? fragment.pageFragments.length : 0;
    }
}
