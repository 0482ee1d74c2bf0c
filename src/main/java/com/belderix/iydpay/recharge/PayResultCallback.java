/*
 * Payment callback that passes the result data to handlePayResult and then calls onPayFinished,
 * always in that order; the sign argument is ignored.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.paymgr.PayCallback;

/**
 * PayCallback implementation for recharge result.
 * Calls activity.handlePayResult(data) then activity.onPayFinished().
 */
class PayResultCallback implements PayCallback {

    final RechargeActivity activity;

    PayResultCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(String data, String sign) {
        activity.handlePayResult(data);
        activity.onPayFinished();
    }
}
