/*
 * Wraps one handleSmsSend call so that RdoSdkPay can post it to the activity's main handler; the
 * arguments are captured at construction and used once when run executes.
 */
package com.belderix.iydpay.paymgr.rdo;

import com.belderix.iydtools.app.IydBaseActivity;

class RdoPayTask implements Runnable {
    final RdoSdkPay sdkPay;
    final IydBaseActivity activity;
    final RdoInfo rdoInfo;
    final String transferData;

    RdoPayTask(RdoSdkPay sdkPay, IydBaseActivity activity, RdoInfo rdoInfo, String transferData) {
        this.sdkPay = sdkPay;
        this.activity = activity;
        this.rdoInfo = rdoInfo;
        this.transferData = transferData;
    }

    @Override
    public void run() {
        sdkPay.handleSmsSend(activity, rdoInfo, transferData);
    }
}
