/*
 * Wraps the display of the pay-loading dialog in a Runnable, so it can be posted to the UI thread
 * instead of being called directly.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydpay.AppResources;

/**
 * Shows the non-cancelable "pay loading" dialog.
 */
class LoadingDialogRunnable implements Runnable {

    final VouchersRechargeActivity activity;

    LoadingDialogRunnable(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void run() {
        activity.showLoadingDialog(
                activity.getString(AppResources.StringRes.str_pay_loading),
                false);
    }
}
