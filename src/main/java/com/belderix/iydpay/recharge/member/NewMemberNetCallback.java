/*
 * Network callback for the new-member recharge info request. Both outcomes are handed to the UI
 * thread: failure posts NewMemberFailRunnable, and success posts NewMemberSuccessRunnable with the
 * response body, which ends the refresh and then parses the body or shows the empty state.
 */
package com.belderix.iydpay.recharge.member;

import android.util.Log;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class NewMemberNetCallback extends RequestCallback {
    final RechargeNewMemberActivity activity;

    NewMemberNetCallback(RechargeNewMemberActivity rechargeNewMemberActivity) {
        this.activity = rechargeNewMemberActivity;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        Log.e("RNMA", "mScrollView onFailure");
        this.activity.runOnUiThread(new NewMemberFailRunnable(this));
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String content) {
        Log.e("RNMA", "mScrollView onSuccess");
        this.activity.runOnUiThread(new NewMemberSuccessRunnable(this, content));
    }
}
