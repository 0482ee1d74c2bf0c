/*
 * Broadcast receiver that forwards each intent it receives to handlePayEnd on the activity's
 * payHandler, but only when that handler is a PayPlugin; otherwise the intent is ignored.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydpay.paymgr.PayPlugin;

class PayendReceiver extends BroadcastReceiver {
  final DirectPayActivity activity;

  PayendReceiver(DirectPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (activity.payHandler != null && activity.payHandler instanceof PayPlugin) {
      ((PayPlugin)activity.payHandler).handlePayEnd(activity, intent);
    }
  }
}
