/*
 * Network callback for the balance request. A successful reply is handed to PriceUpdateRunnable on
 * the UI thread, while a failure only stores a failure message on the activity.
 */
package com.belderix.iydpay.paymgr.newpay;

import okhttp3.Headers;

import com.belderix.iydtools.net.RequestCallback;

class PaymentNetCallback extends RequestCallback {

    final DirectPayResultActivity activity;

    PaymentNetCallback(DirectPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int method, Headers response,String result) {
        activity.runOnUiThread(new PriceUpdateRunnable(this, result));
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable)
    {
        activity.message = "支付失败";
    }
}
