/*
 * Receiver that ends RechargeActivityConfirm with result code 100, passing the received intent
 * through as the result data.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BroadcastReceiver for recharge result.
 * Sets activity result and finishes.
 */
class ResultBroadcastReceiver extends BroadcastReceiver {

    final RechargeActivityConfirm activity;

    ResultBroadcastReceiver(RechargeActivityConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setResult(100, intent);
        activity.finish();
    }
}
