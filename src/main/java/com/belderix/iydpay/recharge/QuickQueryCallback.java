/*
 * Callback for the pay-status query. On failure it only hides the loading dialog and schedules
 * nothing. On success it passes the reply to QuickQueryResultRunnable on the UI thread, which
 * decides whether to keep polling.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydtools.net.RequestCallback;

class QuickQueryCallback extends RequestCallback {

    final RechargeActivityQuick quickActivity;

    QuickQueryCallback(RechargeActivityQuick quickActivity) {
        this.quickActivity = quickActivity;
    }

    @Override
    public void onFailure(int what, String response, Throwable error) {
        quickActivity.dismissLoadingDialog();
        quickActivity.toggleLoadingDialog(null);
    }

    @Override
    public void onSuccess(int what, okhttp3.Headers header, String responseMsg) {
        quickActivity.runOnUiThread(new QuickQueryResultRunnable(this, responseMsg));
    }

}
