/*
 * Runnable that opens the activity's loading dialog with the pay-loading string resource, passing
 * false as the second argument.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.AppResources;

class ShowLoadingRunnable3 implements Runnable {
    final RechargeWarmActivity activity;

    ShowLoadingRunnable3(RechargeWarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoadingDialog(activity.getString(AppResources.StringRes.str_pay_loading),
                false);
    }
}
