/*
 * Request callback for the pay-state query. On failure it logs and dismisses the loading dialog.
 * On success it passes the body to QueryPayResultRunnable on the UI thread.
 */
package com.belderix.iydpay.recharge;

import android.util.Log;

import com.belderix.iydtools.net.RequestCallback;

class QueryPayCallback extends RequestCallback {

    final RechargeNewActivity activity;

    QueryPayCallback(RechargeNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String s, Throwable throwable) {
        Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onFailure");
        // No new query is sent from the failure path.
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(int errorCode, okhttp3.Headers response, String s) {
        activity.runOnUiThread(new QueryPayResultRunnable(this, s));
    }
}
