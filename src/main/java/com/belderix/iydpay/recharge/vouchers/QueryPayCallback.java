package com.belderix.iydpay.recharge.vouchers;

import android.util.Log;

import com.belderix.iydtools.net.RequestCallback;

/**
 * Callback for the pay-result query.  Forwards the response to
 * {@link QueryPayResultRunnable} on the UI thread, or dismisses the
 * loading dialog on failure.
 */
class QueryPayCallback extends RequestCallback {

    final VouchersRechargeActivity activity;

    QueryPayCallback(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onFailure(int code, String message, Throwable error) {
        Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onFailure");
        // On failure the dialog is dismissed and no further query is scheduled, so polling stops
        // here.
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(int code, okhttp3.Headers response, String responseMsg) {
        // The response is parsed on the UI thread because the runnable updates views and activity
        // state.
        activity.runOnUiThread(new QueryPayResultRunnable(this, responseMsg));
    }
}
