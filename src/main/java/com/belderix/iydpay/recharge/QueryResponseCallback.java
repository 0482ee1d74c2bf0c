/*
 * Network callback for the balance query. A failure writes the failure string straight into the
 * result view, while a success hands the raw body to a runnable posted with runOnUiThread.
 */
package com.belderix.iydpay.recharge;

class QueryResponseCallback extends com.belderix.iydtools.net.RequestCallback {
    final RechargeNewResultActivity activity;

    QueryResponseCallback(RechargeNewResultActivity activity) { this.activity = activity; }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        activity.actionValueView.setText(activity.getString(com.belderix.iydpay.AppResources.StringRes.str_recharge_fail));
    }

    @Override
    public void onSuccess(int i, okhttp3.Headers okResponse, String response) {
        // Parsing is done inside the runnable, not here, so all view updates for a success happen
        // on the UI thread.
        activity.runOnUiThread(new QueryResponseRunnable(this, response));
    }
}
