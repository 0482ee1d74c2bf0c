/*
 * Network callback for the quick-pay request. On failure it only hides the loading dialog. On
 * success it hands the raw reply to QuickPayResultRunnable through runOnUiThread, because that
 * runnable touches views.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydtools.net.RequestCallback;

class QuickPayCallback extends RequestCallback {

    final RechargeActivityQuick quickActivity;

    QuickPayCallback(RechargeActivityQuick quickActivity) {
        this.quickActivity = quickActivity;
    }

    @Override
    public void onFailure(int what, String response, Throwable error) {
        quickActivity.dismissLoadingDialog();
        quickActivity.toggleLoadingDialog(null);
    }

    @Override
    public void onSuccess(int what, okhttp3.Headers header, String responseMsg) {
        quickActivity.runOnUiThread(new QuickPayResultRunnable(this, responseMsg));
    }

}
