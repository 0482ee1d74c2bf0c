/*
 * Keeps the batch-download tabs in step with the pager: when a page is selected it logs a hit for
 * that page's fragment and calls showTab with the same index, while scroll callbacks do nothing.
 */
package com.belderix.iydcartoonreader.fragment;

import android.support.v4.view.ViewPager;

import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.EventTracker;

class BatchDownloadPageChangeListener implements ViewPager.OnPageChangeListener {
    final BatchDownloadManageFragment fragment;

    BatchDownloadPageChangeListener(BatchDownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Indexes at or past the end of the fragments array are skipped, with no tab change.
        if (position < fragment.fragments.length) {
            IydBaseFragment page = fragment.fragments[position];
            EventTracker.trackFragmentHit(page, page.getItemMap());
            fragment.showTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
