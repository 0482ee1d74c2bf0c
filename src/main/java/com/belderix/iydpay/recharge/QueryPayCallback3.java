/*
 * Network callback for the warm recharge activity's pay query: a successful response body is
 * handed to QueryPayRunnable on the UI thread, while a failure logs an error and dismisses the
 * activity's loading dialog.
 */
package com.belderix.iydpay.recharge;

import android.util.Log;

import com.belderix.iydtools.net.RequestCallback;

class QueryPayCallback3 extends RequestCallback {
    final RechargeWarmActivity activity;

    QueryPayCallback3(RechargeWarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response,
                  final String responseMsg) {
        activity.runOnUiThread(new QueryPayRunnable(this, responseMsg));
    }

    @Override
    public void onFailure(int statusCode, String errorMsg,
                  Throwable t) {
        Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onFailure");
        activity.dismissLoadingDialog();
    }
}
