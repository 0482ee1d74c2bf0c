/*
 * Fires on the verifier's timer and sets its deadline one millisecond in the past. From then on,
 * isExpired returns true until handlePayResult sets a new deadline.
 */
package com.belderix.iydpay.recharge;

import java.util.TimerTask;

class ReceiptTimeoutTask extends TimerTask {

    final PayReceiptVerifier receiptVerifier;

    ReceiptTimeoutTask(PayReceiptVerifier v) {
        receiptVerifier = v;
    }

    @Override
    public void run() {

        receiptVerifier.deadlineMillis = System.currentTimeMillis() - 1;//receipt的验证时机
    }


}
