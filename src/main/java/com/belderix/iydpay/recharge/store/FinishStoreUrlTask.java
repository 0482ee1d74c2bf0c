/*
 * Finishes the result activity held by the given StoreUrlClickListener, which posts this task 200
 * ms after a click.
 */
package com.belderix.iydpay.recharge.store;

class FinishStoreUrlTask implements Runnable {
    final StoreUrlClickListener listener;

    FinishStoreUrlTask(StoreUrlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.resultActivity.finish();
    }
}
