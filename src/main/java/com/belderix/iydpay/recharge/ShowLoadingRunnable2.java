/*
 * Shows the detail screen's loading dialog with the pay-loading string, passing false as the
 * second argument, when run.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.AppResources;

class ShowLoadingRunnable2 implements Runnable {

    final RechargeNewDetailActivity activity;

    ShowLoadingRunnable2(RechargeNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoadingDialog(activity.getString(AppResources.StringRes.str_pay_loading), false);
    }
}
