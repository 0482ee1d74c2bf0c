/*
 * Broadcast receiver that closes the recharge activity whenever its broadcast arrives, ignoring
 * the intent's contents.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydpay.AppResources;

class FinishActivityReceiver extends BroadcastReceiver {

    final RechargeNewActivity activity;

    FinishActivityReceiver(RechargeNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
        // This call comes right after finish() so that this close uses the slide-left-in and
        // slide-right-out animations instead of the default exit transition.
        activity.overridePendingTransition(AppResources.AnimRes.slide_left_in, AppResources.AnimRes.slide_right_out);
    }
}
