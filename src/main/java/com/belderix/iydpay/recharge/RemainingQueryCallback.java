/*
 * Callback for the balance request. On failure it marks the balance as loaded and re-enables the
 * refresh view if recharge data has loaded too. It then hides the progress bar and shows a fixed
 * failure text. On success it passes the body to RemainingResultRunnable on the UI thread.
 */
package com.belderix.iydpay.recharge;

import android.util.Log;
import android.view.View;

import com.belderix.iydtools.net.RequestCallback;

class RemainingQueryCallback extends RequestCallback {

    final RechargeNewActivity activity;

    RemainingQueryCallback(RechargeNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String s, Throwable throwable) {
        Log.e("devuser", "RechargeNewActivity reflashRemaining 11111");
        activity.balanceLoaded = true;
        // The refresh view needs both loads finished; the balance is done here, so only dataLoaded
        // is checked.
        if (activity.dataLoaded) {
            activity.refreshView.setEnabled(true);
        }
        activity.remainingProgressBar.setVisibility(View.GONE);
        activity.remainingView.setVisibility(View.VISIBLE);
        activity.remainingView.setText("获取失败");
    }

    @Override
    public void onSuccess(int errorCode, okhttp3.Headers response, String s) {
        activity.runOnUiThread(new RemainingResultRunnable(this, s));
    }
}
