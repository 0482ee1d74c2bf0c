/*
 * Broadcast receiver that finishes the recharge detail screen on any intent it gets; it reads
 * neither the action nor the extras.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {

    final RechargeNewDetailActivity activity;

    FinishReceiver(RechargeNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
