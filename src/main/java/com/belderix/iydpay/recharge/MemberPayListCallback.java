/*
 * Routes the result of the list load: null data posts the failure runnable to the UI thread, and
 * any other data goes to a new background parse thread.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.paymgr.PayCallback;

/**
 * Payment list of the member screen: parsed off the UI thread by RechargeInfoParseThread, which
 * then shows it; a failed load shows the error view.
 */
class MemberPayListCallback implements PayCallback {
    final RechargeActivityMember memberActivity;

    MemberPayListCallback(RechargeActivityMember a) {
        memberActivity = a;
    }

    @Override
    public void onPayResult(String data, String extra) {
        // Null stands for a failed load.
        if (data == null) {
            memberActivity.runOnUiThread(new RechargeInfoFailRunnable(memberActivity));
        } else {
            new RechargeInfoParseThread(memberActivity, data).start();
        }
    }
}
