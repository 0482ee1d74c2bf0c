/*
 * Turns the activity's pay-request message into a call of its payment flow on whatever looper it
 * was built with.
 */
package com.belderix.iydpay.paymgr.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 3011 of the Google pay screen: the payment list is there, so the payment starts.
 */
class PayActivityHandler extends Handler {

    final IydGooglePayActivity activity;

    PayActivityHandler(IydGooglePayActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are dropped without action.
        if (msg.what == activity.payRequestCode) {
            activity.startPaymentFlow();
        }
    }
}
