/*
 * Closes the detail activity when a broadcast arrives, handing the received intent back to the
 * caller as the result, with result code 100.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    final VouchersRechargeDetailActivity activity;

    FinishReceiver(VouchersRechargeDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setResult(100, intent);
        activity.finish();
    }
}
