/*
 * PayCallback that starts loading the quick-recharge screen. Each result string is handed to
 * QuickPayInfoParseRunnable on a new thread, and the second argument is ignored.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.paymgr.PayCallback;

class QuickPayStatusCallback implements PayCallback {

    final RechargeActivityQuick quickActivity;

    QuickPayStatusCallback(RechargeActivityQuick quickActivity) {
        this.quickActivity = quickActivity;
    }

    @Override
    public void onPayResult(String result, String jsonStr) {
        new Thread(new QuickPayInfoParseRunnable(this, result)).start();
    }

}
