/*
 * Finishes the result activity held by the given OrderUrlClickListener, which posts this task 200
 * ms after a click.
 */
package com.belderix.iydpay.recharge.store;

class FinishOrderUrlTask implements Runnable {
    final OrderUrlClickListener listener;

    FinishOrderUrlTask(OrderUrlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.resultActivity.finish();
    }
}
