/*
 * Called when the payment list load answers: stores the time elapsed since startTime in the
 * activity's static payTime, logs it, and posts the pay-request message.
 */
package com.belderix.iydpay.paymgr.core;

import com.belderix.iydpay.paymgr.PayCallback;

/**
 * The payment list of the Google pay screen has loaded: records the time and goes on with
 * message 3011.
 */
class PaymentListInitListener implements PayCallback {

    final IydGooglePayActivity activity;
    final long startTime;

    PaymentListInitListener(IydGooglePayActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onPayResult(String data, String extra) {
        // Neither data nor extra is read, so even a failed load goes on to payment.
        IydGooglePayActivity.payTime = System.currentTimeMillis() - startTime;
        activity.printTime("init() getPaymentList");
        activity.handler.sendEmptyMessage(activity.payRequestCode);
    }
}
