/*
 * Network answer of a reordered store order. Both outcomes go through runOnUiThread, so the redraw
 * happens on the UI thread whichever thread the callback arrives on.
 */
package com.belderix.iydpay.recharge.store;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

/**
 * Answer of a refreshed store order: handed to the UI thread, where OrderResponseTask redraws the
 * channel list (a failure draws the empty list).
 */
class StorePayCallback extends RequestCallback {

    final StorePayActivity activity;

    StorePayCallback(StorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String responseJson) {
        activity.runOnUiThread(new OrderResponseTask(this, responseJson));
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        // The status code and message are dropped; only a null answer is passed on.
        activity.runOnUiThread(new OrderResponseTask(this, null));
    }
}
