/*
 * Makes the coupon chosen for use the current selection of CouponWarmUnusedFragment, passing it to
 * both the coupon activity and the adapter.
 */
package com.torredex.fragment;

import com.torredex.adapter.OnCouponUseListener;
import com.belderix.iydtools.voucher.VouchersData;

class WarmUnusedSelectListener implements OnCouponUseListener {

    final CouponWarmUnusedFragment warmUnusedFragment;

    WarmUnusedSelectListener(CouponWarmUnusedFragment fragment) {
        warmUnusedFragment = fragment;
    }

    @Override
    public void onCouponUse(VouchersData data) {
        // Unlike the row click path, this runs even when password is empty and does not close the
        // activity.
        warmUnusedFragment.selectedCoupon = data;
        warmUnusedFragment.couponActivity.setSelectedVouchers(warmUnusedFragment.selectedCoupon);
        warmUnusedFragment.unusedAdapter.setSelectedCoupon(warmUnusedFragment.selectedCoupon);
    }
}
