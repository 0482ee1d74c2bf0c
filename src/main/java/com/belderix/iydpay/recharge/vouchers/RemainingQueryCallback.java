package com.belderix.iydpay.recharge.vouchers;

import android.util.Log;
import android.view.View;

import com.belderix.iydtools.net.RequestCallback;

/**
 * Callback handling the remaining-balance fetch.  Passes the result
 * to the UI thread via {@link RemainingUpdateRunnable} on success and
 * shows a failure text otherwise.
 */
class RemainingQueryCallback extends RequestCallback {

    final VouchersRechargeActivity activity;

    RemainingQueryCallback(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onFailure(int code, String message, Throwable error) {
        Log.e("RemainQuery", "RechargeNewActivity reflashRemaining 11111");
        // Marked as fetched even on failure, so the balance query is not treated as still running.
        activity.isLoadingData = true;
        // The pay button is re-enabled only if a pay response arrived while the balance was
        // loading.
        if (activity.isDataLoaded) {
            activity.refreshView.setEnabled(true);
        }
        activity.remainingProgress.setVisibility(View.GONE);
        activity.remainingView.setVisibility(View.VISIBLE);
        activity.remainingView.setText("获取失败");
    }

    @Override
    public void onSuccess(int code, okhttp3.Headers response, String responseMsg) {
        // onSuccess may run off the UI thread, so all view updates are posted through
        // runOnUiThread.
        activity.runOnUiThread(new RemainingUpdateRunnable(this, responseMsg));
    }
}
