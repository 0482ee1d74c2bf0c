/*
 * Runnable that ExpireSubscribeClickListener posts with a delay. When the handler runs it, it
 * finishes the listener's activity.
 */
package com.belderix.iydbookshelf.activity;

class ExpireFinishRunnable implements Runnable {
    final ExpireSubscribeClickListener listener;

    ExpireFinishRunnable(ExpireSubscribeClickListener expireSubscribeClickListener) {
        this.listener = expireSubscribeClickListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.activity.finish();
    }
}
