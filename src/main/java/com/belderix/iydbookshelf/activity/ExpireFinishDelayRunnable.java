/*
 * Runnable that ExpireSubscribeClickListener posts with a delay. When the handler runs it, it
 * finishes the listener's activity.
 */
package com.belderix.iydbookshelf.activity;

class ExpireFinishDelayRunnable implements Runnable {
    final ExpireSubscribeClickListener listener;

    ExpireFinishDelayRunnable(ExpireSubscribeClickListener expireSubscribeClickListener) {
        this.listener = expireSubscribeClickListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.activity.finish();
    }
}
