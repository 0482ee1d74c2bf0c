/*
 * Receives the answer to a payment status query for the detail screen. A successful response body
 * goes to QueryPayResponseRunnable on the UI thread; a failure only dismisses the loading dialog.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydtools.net.RequestCallback;

class QueryPayCallback2 extends RequestCallback {

    final RechargeNewDetailActivity activity;

    QueryPayCallback2(RechargeNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, okhttp3.Headers response, String responseMsg) {
        activity.runOnUiThread(new QueryPayResponseRunnable(this, responseMsg));
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        activity.dismissLoadingDialog();
    }


}
