/*
 * Keeps the center's tab bar in step with swipes. When the pager selects a page, it logs a page
 * hit for that tab's fragment and selects the matching tab.
 */
package com.velvinor.amusement.ui;

import android.support.v4.view.ViewPager;

import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.EventTracker;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final AmusementCenterActivity activity;

    TabPageChangeListener(AmusementCenterActivity activity) {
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
        // Only positions below fragments.length are handled, so the array access stays in bounds.
        if (position < this.activity.fragments.length) {
        	
        	IydBaseFragment fr = this.activity.fragments[position];

            // The hit is logged with the fragment's own item map before selectTab runs.
            EventTracker.trackFragmentHit(fr, fr.getItemMap());
            
            this.activity.selectTab(position);
        }
    }
}
