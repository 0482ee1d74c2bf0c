/*
 * Runnable that, when run, calls sendMultiMessage on the ShareSinaWBActivity it was built with.
 */
package com.belderix.iydtools.share.sharemgr;

class ShareSinaWBPreparer implements Runnable {

    final ShareSinaWBActivity activity;

    ShareSinaWBPreparer(ShareSinaWBActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        activity.sendMultiMessage();
    }
}
