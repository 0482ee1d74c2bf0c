/*
 * Background step of loading pay info. It parses payInfo into the activity's rechargeInfo off the
 * UI thread, then posts QuickBillingRefreshRunnable to redraw. The parse completes before the
 * post, so the redraw sees the filled data.
 */
package com.belderix.iydpay.recharge;

class QuickPayInfoParseRunnable implements Runnable {

    final QuickPayStatusCallback statusCallback;
    final String payInfo;

    QuickPayInfoParseRunnable(QuickPayStatusCallback statusCallback, String payInfo) {
        this.statusCallback = statusCallback;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        statusCallback.quickActivity.rechargeInfo.Json2Info(payInfo);
        statusCallback.quickActivity.runOnUiThread(new QuickBillingRefreshRunnable(this));
    }

}
