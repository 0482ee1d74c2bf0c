/*
 * Shows the activity's loading dialog with the pay-loading text, passing false as the second
 * argument. Because it is wrapped as a Runnable, the caller decides when and on which thread the
 * dialog appears.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.AppResources;

class VouchersDetailLoadingRunnable implements Runnable {

    final VouchersRechargeDetailActivity activity;

    VouchersDetailLoadingRunnable(VouchersRechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.showLoadingDialog(activity.getString(AppResources.StringRes.str_pay_loading), false);
    }
}
