/*
 * Runs on the UI thread after a successful request. It applies the response JSON to the user info
 * view, dismisses the loading dialog, then calls the view update again with null.
 */
package com.belderix.iydpay.recharge;

class QuickRechargeResultUpdater implements Runnable {

    final QuickRechargeCallback callback;
    final String json;

    QuickRechargeResultUpdater(QuickRechargeCallback cb, String c) {
        callback = cb;
        json = c;
    }

    @Override
    public void run() {
        callback.quickActivity.updateUserInfoView(json);
        callback.quickActivity.dismissLoadingDialog();
        callback.quickActivity.updateUserInfoView(null);
    }
}
