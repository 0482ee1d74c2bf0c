/*
 * Keeps the tab row of IydCardCouponActivity in step with swipes. When a page becomes selected,
 * its tab and icon are highlighted and that page's fragment reloads its coupons.
 */
package com.torredex;

import android.support.v4.view.ViewPager;

import com.torredex.fragment.CouponExpiredFragment;
import com.torredex.fragment.CouponUnusedFragment;
import com.torredex.fragment.CouponUsedFragment;

class CardCouponPageListener implements ViewPager.OnPageChangeListener {
    final IydCardCouponActivity activity;

    CardCouponPageListener(IydCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // tabTexts is indexed by page position, so positions 0 to 2 must line up with the unused,
        // used and expired tabs in that order.
        this.activity.selectTab(this.activity.tabTexts[position]);
        this.activity.viewPager.setCurrentItem(position);
        // Each cast requires the adapter to return, at that index, the fragment of that type built
        // in initView.
        switch (position) {
            case 0:
                ((CouponUnusedFragment) this.activity.pagerAdapter.getItem(0)).loadCoupons();
                return;
            case 1:
                ((CouponUsedFragment) this.activity.pagerAdapter.getItem(1)).loadCoupons();
                return;
            case 2:
                ((CouponExpiredFragment) this.activity.pagerAdapter.getItem(2)).loadCoupons();
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
