/*
 * Runnable that finishes the activity reached through the DirectPayClickListener that scheduled
 * it.
 */
package com.belderix.iydpay.recharge;

class FinishDelayedTask implements Runnable {
    final DirectPayClickListener owner;

    FinishDelayedTask(DirectPayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
