/*
 * Dispatches the VIP result activity's messages: 524546 calls showLoading(null) then
 * showResultByCode(false), 524548 runs queryVipResult, and any other code only calls
 * showLoading(null).
 */
package com.belderix.iydpay.recharge;

import android.os.Handler;
import android.os.Message;

class ResultHandler3 extends Handler {
    final RechargeVipResultActivity activity;

    ResultHandler3(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 524546: {
                activity.showLoading(null);
                activity.showResultByCode(false);
                break;
            }
            case 524548: {
                activity.queryVipResult();
                break;
            }
            default:
                activity.showLoading(null);
                break;
        }
    }
}
