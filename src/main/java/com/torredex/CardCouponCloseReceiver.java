/*
 * Closes IydCardCouponActivity when its CLOSE_ACTION broadcast arrives, using a slide-left-in,
 * slide-right-out transition.
 */
package com.torredex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydpay.AppResources;

class CardCouponCloseReceiver extends BroadcastReceiver {
    final IydCardCouponActivity activity;

    CardCouponCloseReceiver(IydCardCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.finish();
        // The transition override comes right after finish() so that it applies to this close.
        this.activity.overridePendingTransition(AppResources.AnimRes.slide_left_in, AppResources.AnimRes.slide_right_out);
    }
}
