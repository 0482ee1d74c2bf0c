/*
 * Runnable that re-applies the activity's warmInfo through updateVouchers, reading the field when
 * it runs, not when it is created.
 */
package com.belderix.iydpay.recharge;

class ReloadRunnable implements Runnable {
    final RechargeWarmActivity activity;

    ReloadRunnable(RechargeWarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateVouchers(activity.warmInfo);
    }
}
