/*
 * Handles the "do not use" tap in CouponWarmUnusedFragment: logs the click, drops the fragment's
 * and the activity's selection, then closes the activity.
 */
package com.torredex.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * "Do not use a coupon": clears the chosen coupon and closes the coupon screen, which then hands
 * back an empty selection.
 */
class DoNotUseClickListener implements View.OnClickListener {

    final CouponWarmUnusedFragment warmUnusedFragment;

    DoNotUseClickListener(CouponWarmUnusedFragment fragment) {
        warmUnusedFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(warmUnusedFragment.couponActivity,
                warmUnusedFragment.getItemTag(v.getId()));
        // Both selections are cleared before close() so that what close() returns carries no
        // coupon.
        warmUnusedFragment.selectedCoupon = null;
        warmUnusedFragment.couponActivity.setSelectedVouchers(null);
        warmUnusedFragment.couponActivity.close();
    }
}
