/*
 * Exchange-button handler: it forwards the text typed in the code field to the activity's exchange
 * listener, then records the click.
 */
package com.torredex;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.utils.EventTracker;

// 兑换优惠券点击事件
class CouponExchangeClickListener implements View.OnClickListener {

    final IydWarmCardCouponActivity activity;

    CouponExchangeClickListener(IydWarmCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the typed text is dropped and only the click is tracked. The text
        // is passed exactly as typed, including an empty string.
        if (activity.couponExchangeListener != null) {
            activity.couponExchangeListener.onCodeSubmit(activity.searchEditText.getText().toString());
        }

        // 记录用户点击
        EventTracker.trackActivityClick(activity,
                activity.getItemTag("CouponActivity", AppResources.IdRes.coupon_exchange_tv));
    }
}
