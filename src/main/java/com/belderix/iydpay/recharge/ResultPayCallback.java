/*
 * Callback for the balance request of the result screen. On failure it sets resultcode to 0 and
 * the payment-failure tip, with no redraw from here. On success it passes the reply to
 * ResultBalanceRunnable on the UI thread.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydtools.net.RequestCallback;

class ResultPayCallback extends RequestCallback {

    final RechargeActivityResult resultActivity;

    ResultPayCallback(RechargeActivityResult resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onFailure(int what, String response, Throwable error) {
        resultActivity.resultcode = 0;
        resultActivity.tip1 = "支付失败";
    }

    @Override
    public void onSuccess(int what, okhttp3.Headers header, String responseMsg) {
        resultActivity.runOnUiThread(new ResultBalanceRunnable(this, responseMsg));
    }

}
