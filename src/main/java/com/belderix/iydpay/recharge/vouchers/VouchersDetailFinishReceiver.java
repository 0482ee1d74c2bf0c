/*
 * Finishes the recharge detail activity on every broadcast it receives. The intent's action and
 * extras are ignored, so which broadcasts close the screen depends only on how the receiver is
 * registered.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VouchersDetailFinishReceiver extends BroadcastReceiver {

    final VouchersRechargeDetailActivity activity;

    VouchersDetailFinishReceiver(VouchersRechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
