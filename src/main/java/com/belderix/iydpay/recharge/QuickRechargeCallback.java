/*
 * Handles the quick activity's user info request. On failure it dismisses the loading dialog and
 * resets the user info view with null on the calling thread. On success it posts the response body
 * to the UI thread through QuickRechargeResultUpdater.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydtools.net.RequestCallback;

class QuickRechargeCallback extends RequestCallback {

    final RechargeActivityQuick quickActivity;

    QuickRechargeCallback(RechargeActivityQuick a) {
        quickActivity = a;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable e) {
        quickActivity.dismissLoadingDialog();
        quickActivity.updateUserInfoView(null);
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, String content) {
        quickActivity.runOnUiThread(new QuickRechargeResultUpdater(this, content));
    }
}
