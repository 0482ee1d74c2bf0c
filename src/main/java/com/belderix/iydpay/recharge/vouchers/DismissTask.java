/*
 * Reads the scroll view through callback.activity when it runs, not when the task is made.
 */
package com.belderix.iydpay.recharge.vouchers;

/**
 * Ends the pull-to-refresh of the coupon recharge page once the pay list has answered; must run on
 * the UI thread.
 */
class DismissTask implements Runnable {

    final PayStatusCallback callback;

    DismissTask(PayStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.scrollView.onRefreshComplete();
    }
}
