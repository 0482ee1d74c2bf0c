/*
 * A coupon-use listener for CouponWarmUnusedFragment whose onCouponUse does nothing, so a use
 * event passed to it changes no state.
 */
package com.torredex.fragment;

import com.torredex.adapter.OnCouponUseListener;
import com.belderix.iydtools.voucher.VouchersData;

class WarmUnusedNoopSelectListener implements OnCouponUseListener {

    final CouponWarmUnusedFragment warmUnusedFragment;

    WarmUnusedNoopSelectListener(CouponWarmUnusedFragment fragment) {
        warmUnusedFragment = fragment;
    }

    @Override
    public void onCouponUse(VouchersData data) {

    }
}
