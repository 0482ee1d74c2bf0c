/*
 * Used tab handler: it highlights the clicked tab, moves the pager to page 1, has the used
 * fragment load its coupons and tracks the click under viewpager_tv_used.
 */
package com.torredex;

import android.view.View;

import com.torredex.fragment.CouponUsedFragment;
import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.utils.EventTracker;

class UsedTabClickListener2 implements View.OnClickListener {
    final IydCardCouponActivity activity;

    UsedTabClickListener2(IydCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectTab(v);
        this.activity.viewPager.setCurrentItem(1);
        ((CouponUsedFragment) this.activity.pagerAdapter.getItem(1)).loadCoupons();
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag("CouponActivity", Integer.valueOf(AppResources.IdRes.viewpager_tv_used)));
    }
}
