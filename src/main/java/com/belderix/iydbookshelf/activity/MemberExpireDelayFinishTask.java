/*
 * Runnable that closes the member-expiry activity, reached through the order click listener that
 * posts it with an 800 ms delay.
 */
package com.belderix.iydbookshelf.activity;

class MemberExpireDelayFinishTask implements Runnable {
    final MemberExpireOrderClickListener clickListener;

    MemberExpireDelayFinishTask(MemberExpireOrderClickListener listener) {
        this.clickListener = listener;
    }

    public void run() {
        clickListener.memberExpireActivity.finish();
    }
}
