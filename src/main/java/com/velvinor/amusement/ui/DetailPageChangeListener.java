/*
 * Keeps the detail activity's current page in step with the screenshot pager by passing each
 * selected page to setCurrentPage. Scroll callbacks are ignored.
 */
package com.velvinor.amusement.ui;

import android.support.v4.view.ViewPager;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final AmusementDetailActivity activity;

    DetailPageChangeListener(AmusementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position,
                               float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions at or beyond pageCount are dropped, so setCurrentPage only receives indexes
        // below that count.
        if (position < this.activity.pageCount) {
            this.activity.setCurrentPage(position);
        }
    }
}
