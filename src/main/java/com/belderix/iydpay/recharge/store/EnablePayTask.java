/*
 * When run, sets the activity's exitConfirmed flag to true and does nothing else.
 */
package com.belderix.iydpay.recharge.store;

class EnablePayTask implements Runnable {
    final StorePayActivity activity;

    EnablePayTask(StorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.exitConfirmed = true;
    }
}
