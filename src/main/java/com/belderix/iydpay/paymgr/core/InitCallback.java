/*
 * Callback for the activity's init request that records how long the request took in a static
 * field, logs it, and signals the activity's handler with message 3011.
 */
package com.belderix.iydpay.paymgr.core;

import com.belderix.iydpay.paymgr.PayCallback;

import android.util.Log;

class InitCallback implements PayCallback {

    final long startTime;
    final IydpayActivity activity;

    InitCallback(IydpayActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onPayResult(String status, String message) {
        // Time is measured from the startTime given at construction; status and message are
        // ignored, so success and failure both lead to 3011.
        IydpayActivity.requestElapsedMs = System.currentTimeMillis() - startTime;
        activity.printTime("init() getPaymentList");
        Log.e("paydebug", "IydpayActivity init() ");

        activity.handler.sendEmptyMessage(3011);
    }
}
