/*
 * Page-change counterpart for IydWarmCardCouponActivity. When a page becomes selected, its tab and
 * icon are highlighted and the warm fragment for that page reloads through its own load method.
 */
package com.torredex;

import android.support.v4.view.ViewPager;

import com.torredex.fragment.CouponWarmExpiredFragment;
import com.torredex.fragment.CouponWarmUnusedFragment;
import com.torredex.fragment.CouponWarmUsedFragment;

class WarmPageListener implements ViewPager.OnPageChangeListener {
    final IydWarmCardCouponActivity activity;

    WarmPageListener(IydWarmCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes tabTexts directly, so pages 0 to 2 must match the unused, used and
        // expired tabs in that order.
        this.activity.selectTab(this.activity.tabTexts[position]);
        this.activity.viewPager.setCurrentItem(position);
        // Each cast requires the adapter to return the warm fragment built at that index in the
        // activity's initView. Each warm fragment type has its own load method name, so the cases
        // are not interchangeable.
        switch (position) {

            case 0:
                ((CouponWarmUnusedFragment) this.activity.pagerAdapter.getItem(0)).loadUnusedCoupons();
                return;
            case 1:
                ((CouponWarmUsedFragment) this.activity.pagerAdapter.getItem(1)).loadUsedCoupons();
                return;
            case 2:
                ((CouponWarmExpiredFragment) this.activity.pagerAdapter.getItem(2)).loadExpiredCoupons();
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
