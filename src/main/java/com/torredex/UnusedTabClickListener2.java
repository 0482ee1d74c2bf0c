/*
 * Unused tab handler: it highlights the clicked tab, moves the pager to page 0, has the unused
 * fragment load its coupons and tracks the click under viewpager_tv_unused.
 */
package com.torredex;

import android.view.View;

import com.torredex.fragment.CouponUnusedFragment;
import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.utils.EventTracker;

class UnusedTabClickListener2 implements View.OnClickListener {
    final IydCardCouponActivity activity;

    UnusedTabClickListener2(IydCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectTab(v);
        this.activity.viewPager.setCurrentItem(0);
        ((CouponUnusedFragment) this.activity.pagerAdapter.getItem(0)).loadCoupons();
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag("CouponActivity", Integer.valueOf(AppResources.IdRes.viewpager_tv_unused)));
    }
}
