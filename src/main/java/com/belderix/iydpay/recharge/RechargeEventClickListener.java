package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydcore.event.recharge.CouponEvent;

/**
 * Opens the coupon list (the "use your coupons" link) on behalf of the VIP result activity.
 */
class RechargeEventClickListener implements View.OnClickListener {
    final RechargeVipResultActivity activity;

    RechargeEventClickListener(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mEvent.post(new CouponEvent(
                RechargeVipResultActivity.class));
    }
}
