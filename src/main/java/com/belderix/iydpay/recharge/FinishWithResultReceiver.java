/*
 * On any broadcast it sets result code 100 on the detail screen, with the received intent as
 * result data, before finishing. That order lets the caller receive both the code and the intent.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishWithResultReceiver extends BroadcastReceiver {

    final RechargeNewDetailActivity activity;

    FinishWithResultReceiver(RechargeNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setResult(100, intent);
        activity.finish();
    }
}
