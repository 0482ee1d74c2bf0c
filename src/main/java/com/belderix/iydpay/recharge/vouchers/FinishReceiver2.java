/*
 * Closes the host activity whenever its broadcast arrives, using the same slide animation as the
 * close button.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydpay.AppResources;

/**
 * Broadcast receiver that finishes the activity with the standard
 * slide-out animation.
 */
class FinishReceiver2 extends BroadcastReceiver {

    final VouchersRechargeActivity activity;

    FinishReceiver2(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
        // The transition override comes right after finish() so that it applies to this exit.
        activity.overridePendingTransition(
                AppResources.AnimRes.slide_left_in,
                AppResources.AnimRes.slide_right_out);
    }
}
