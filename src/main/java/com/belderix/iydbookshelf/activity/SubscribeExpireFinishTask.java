/*
 * Runnable that finishes the IydSubscripeExpireActivity it was given.
 */
package com.belderix.iydbookshelf.activity;

class SubscribeExpireFinishTask implements Runnable {

    final IydSubscripeExpireActivity activity;

    SubscribeExpireFinishTask(IydSubscripeExpireActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.finish();
    }
}
