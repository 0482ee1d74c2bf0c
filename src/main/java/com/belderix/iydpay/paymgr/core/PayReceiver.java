/*
 * Handles the answer of the order request: a non-empty response goes, with the activity's order
 * data and intent extras, to its payment handler. An empty response, a missing handler or a failed
 * request instead becomes a broadcast with status 3.
 */
package com.belderix.iydpay.paymgr.core;

import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

/**
 * Answer of the make-payment request of the Google pay screen: the order goes to the channel;
 * a failure is reported on the pay broadcast as status 3.
 */
class PayReceiver extends RequestCallback {

    final IydGooglePayActivity.PayActivityReceiver receiver;

    PayReceiver(IydGooglePayActivity.PayActivityReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String response) {
        IydGooglePayActivity activity = receiver.getActivity();
        // TextUtils.isEmpty treats null and "" alike, so both end in the failure broadcast with
        // the fixed text "empty order".
        if (TextUtils.isEmpty(response) || activity.paymentHandler == null) {
            sendFailure(activity, "empty order");
            return;
        }
        activity.paymentHandler.startPay(activity, response, activity.orderData, activity.getIntent().getExtras());
    }

    @Override
    public void onFailure(int statusCode, String reason, Throwable throwable) {
        // The reason from the request passes through unchanged as the error extra.
        sendFailure(receiver.getActivity(), reason);
    }

    private void sendFailure(IydGooglePayActivity activity, String error) {
        Intent intent = new Intent("cn.velvinor.paymgr.action");
        intent.putExtra("status", 3);
        intent.putExtra("transfer_data", "");
        intent.putExtra("error", error);
        activity.sendBroadcast(intent);
    }
}
