/*
 * Request callback for the receipt check on RechargeWarmResultActivity. A failure shows the
 * recharge-failed text at once, while a success hands the body to ReceiptParseTask on the UI
 * thread.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.net.RequestCallback;

/**
 * HTTP callback that shows the remaining balance from the response,
 * or a failure message.
 */
class ReceiptVerifyCallback extends RequestCallback {

    final RechargeWarmResultActivity activity;

    ReceiptVerifyCallback(RechargeWarmResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String msg, Throwable exception) {
        // These view updates happen in place, without the runOnUiThread hop that onSuccess uses.
        activity.actionValueView.setVisibility(View.VISIBLE);
        activity.actionValueView.setText(activity.getString(AppResources.StringRes.str_recharge_fail));
        activity.progressText.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, String responseBody) {
        // The parse and the view updates are deferred to the UI thread through ReceiptParseTask.
        activity.runOnUiThread(new ReceiptParseTask(this, responseBody));
    }
}
