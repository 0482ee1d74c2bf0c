/*
 * Four no-argument callbacks for recharge success, failure, cancel and retry.
 */
package com.belderix.iydpay.recharge;

public interface PayEventListener {
    void onRechargeSuccess();
    void onRechargeFailure();
    void onRechargeCancel();
    void onRechargeRetry();
}
