/*
 * Exchange button handler: it passes the typed code to the registered CouponCodeCallback and then
 * tracks the click.
 */
package com.torredex;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.utils.EventTracker;

class ExchangeClickListener implements View.OnClickListener {
    final IydCardCouponActivity activity;

    ExchangeClickListener(IydCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no callback set the code is dropped, but the click is still tracked. The text is
        // sent as typed, even when empty.
        if (this.activity.couponExchangeListener != null) {
            this.activity.couponExchangeListener.onCodeSubmit(this.activity.searchEditText.getText().toString());
        }
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag("CouponActivity", Integer.valueOf(AppResources.IdRes.coupon_exchange_tv)));
    }
}
