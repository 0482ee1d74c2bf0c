/*
 * Creates the reader view's animation, then wakes all threads waiting on its handler's monitor,
 * with no size check and no page manager.
 */
package com.belderix.iydreader.uireader;

class NotifyTask implements Runnable {
    final ReaderView.ReaderViewRef owner;

    NotifyTask(ReaderView.ReaderViewRef owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.readerView.createAnim();
        synchronized (owner.readerView.handler) {
            owner.readerView.handler.notifyAll();
        }
    }
}
