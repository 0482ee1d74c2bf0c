/*
 * Expired tab handler: it highlights the clicked tab, moves the pager to page 2, asks the expired
 * fragment to load its coupons and tracks the click under viewpager_tv_expired.
 */
package com.torredex;

import android.view.View;

import com.torredex.fragment.CouponExpiredFragment;
import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.utils.EventTracker;

class ExpiredTabClickListener2 implements View.OnClickListener {
    final IydCardCouponActivity activity;

    ExpiredTabClickListener2(IydCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectTab(v);
        this.activity.viewPager.setCurrentItem(2);
        ((CouponExpiredFragment) this.activity.pagerAdapter.getItem(2)).loadCoupons();
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag("CouponActivity", Integer.valueOf(AppResources.IdRes.viewpager_tv_expired)));
    }
}
