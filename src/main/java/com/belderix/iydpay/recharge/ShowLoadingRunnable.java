/*
 * Runnable that shows the activity's loading dialog with the pay-loading string, passing false as
 * the dialog's second argument.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.AppResources;

class ShowLoadingRunnable implements Runnable {

    final RechargeNewActivity activity;

    ShowLoadingRunnable(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoadingDialog(activity.getString(AppResources.StringRes.str_pay_loading), false);
    }
}
