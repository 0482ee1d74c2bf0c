/*
 * A receiver held by the payment activity that does only one thing: it hands each received intent
 * to the activity's current pay handler when that handler is a WeixinPayHandler.
 */
package com.belderix.iydpay.paymgr.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydpay.paymgr.wechat.WeixinPayHandler;

/**
 * Forwards a received payment result to the active WeixinPayHandler of IydpayActivity.
 */
class ForwardReceiver extends BroadcastReceiver {

    final IydpayActivity activity;

    ForwardReceiver(IydpayActivity a) {
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null handler or any other handler type makes the broadcast a no-op.
        if (activity.payHandler != null && activity.payHandler instanceof WeixinPayHandler) {
            ((WeixinPayHandler) activity.payHandler).handleWeixinPayResult(activity, intent);
        }
    }

}
