/*
 * Passing null to showRechargeInfo closes the loading dialog and shows the error text in place of
 * the list.
 */
package com.belderix.iydpay.recharge;

/**
 * Shows the member screen's error view; must run on the UI thread.
 */
class RechargeInfoFailRunnable implements Runnable {
    final RechargeActivityMember memberActivity;

    RechargeInfoFailRunnable(RechargeActivityMember a) {
        memberActivity = a;
    }

    @Override
    public void run() {
        memberActivity.showRechargeInfo(null);
    }
}
