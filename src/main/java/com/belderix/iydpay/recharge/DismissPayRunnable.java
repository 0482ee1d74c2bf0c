/*
 * Posted to the UI thread by PayManagerCallback to end the scroll view's pull-to-refresh animation
 * once a pay result arrives.
 */
package com.belderix.iydpay.recharge;

class DismissPayRunnable implements Runnable {

    final PayManagerCallback callback;

    DismissPayRunnable(PayManagerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.scrollView.onRefreshComplete();
    }
}
