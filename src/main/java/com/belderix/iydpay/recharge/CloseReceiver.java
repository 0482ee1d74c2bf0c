/*
 * On any broadcast it receives, it finishes the recharge activity it was built with and plays the
 * slide-left-in / slide-right-out transition, ignoring the intent's contents.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydpay.AppResources;

class CloseReceiver extends BroadcastReceiver {

    final RechargeWarmActivity activity;

    CloseReceiver(RechargeWarmActivity rechargeWarmActivity) {
        this.activity = rechargeWarmActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
        // overridePendingTransition has to come right after finish() to replace the closing
        // animation.
        activity.overridePendingTransition(AppResources.AnimRes.slide_left_in, AppResources.AnimRes.slide_right_out);
    }
}
