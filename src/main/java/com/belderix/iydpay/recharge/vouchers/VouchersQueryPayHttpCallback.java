/*
 * Receives the reply to a pay-status query. A failure only dismisses the loading dialog. A success
 * passes the response text to a runnable run through runOnUiThread, so parsing and all UI updates
 * happen on the UI thread.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class VouchersQueryPayHttpCallback extends RequestCallback {

    final VouchersRechargeDetailActivity activity;

    VouchersQueryPayHttpCallback(VouchersRechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int rspType, String message, Throwable t) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(int what, Headers response, String responseMsg) {

        activity.runOnUiThread(new VouchersQueryPayResultRunnable(this, responseMsg));
    }
}
