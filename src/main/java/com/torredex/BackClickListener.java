/*
 * Back button handler for IydCardCouponActivity: it finishes the screen and then reports the click
 * under the tracking name registered for coupon_back. finish() only schedules the close, so the
 * activity is still usable for the tracking call.
 */
package com.torredex;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.utils.EventTracker;

class BackClickListener implements View.OnClickListener {
    final IydCardCouponActivity activity;

    BackClickListener(IydCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag("CouponActivity", Integer.valueOf(AppResources.IdRes.coupon_back)));
    }
}
