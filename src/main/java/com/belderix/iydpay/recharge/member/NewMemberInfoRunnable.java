/*
 * UI-thread step that displays the RechargeInfo the background thread stored on the activity,
 * reading that field when it runs.
 */
package com.belderix.iydpay.recharge.member;

class NewMemberInfoRunnable implements Runnable {
    final NewMemberInfoThread thread;

    NewMemberInfoRunnable(NewMemberInfoThread newMemberInfoThread) {
        this.thread = newMemberInfoThread;
    }

    @Override
    public void run() {
        this.thread.activity.showRechargeInfo(this.thread.activity.rechargeInfo);
    }
}
