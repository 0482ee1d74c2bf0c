/*
 * Handles a tap on a row in CouponWarmUnusedFragment's list by selecting that coupon and closing
 * the coupon activity.
 */
package com.torredex.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class WarmUnusedItemClickListener implements AdapterView.OnItemClickListener {

    final CouponWarmUnusedFragment warmUnusedFragment;

    WarmUnusedItemClickListener(CouponWarmUnusedFragment fragment) {
        warmUnusedFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Taps do nothing while password is null or empty.
        if (!TextUtils.isEmpty(warmUnusedFragment.password)) {
            // selectedCoupon is stored first, so the adapter highlight and the activity both
            // receive the same coupon before close().
            warmUnusedFragment.selectedCoupon = warmUnusedFragment.unusedAdapter.getCoupon(position);
            warmUnusedFragment.unusedAdapter.setSelectedCoupon(warmUnusedFragment.selectedCoupon);
            warmUnusedFragment.couponActivity.setSelectedVouchers(warmUnusedFragment.selectedCoupon);
            warmUnusedFragment.couponActivity.close();
        }
    }
}
