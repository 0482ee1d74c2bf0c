/*
 * Reloads the quick-recharge data whenever a broadcast arrives. Any received intent, whatever its
 * action or extras, makes the activity call requestRechargeInfo with its stored map and true.
 */
package com.belderix.iydpay.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class QuickPayResultReceiver extends BroadcastReceiver {

    final RechargeActivityQuick quickActivity;

    QuickPayResultReceiver(RechargeActivityQuick quickActivity) {
        this.quickActivity = quickActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        quickActivity.requestRechargeInfo(quickActivity.map, true);
    }

}
