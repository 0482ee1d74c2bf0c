/*
 * Handles the member page's recharge info request. On failure it shows the page with null info
 * directly. On success it hands the body to RechargeInfoPostRunnable on the UI thread.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydtools.net.RequestCallback;

class RechargeInfoCallback extends RequestCallback {

    final RechargeActivityMember memberActivity;

    RechargeInfoCallback(RechargeActivityMember a) {
        memberActivity = a;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable e) {
        memberActivity.showRechargeInfo(null);
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, String content) {
        memberActivity.runOnUiThread(new RechargeInfoPostRunnable(this, content));
    }
}
