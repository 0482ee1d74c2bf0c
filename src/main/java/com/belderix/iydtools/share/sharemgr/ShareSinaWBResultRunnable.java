/*
 * When run, if the activity is not already finishing, it dispatches code 2 with message 2 and
 * finishes the activity; otherwise it does nothing.
 */
package com.belderix.iydtools.share.sharemgr;

class ShareSinaWBResultRunnable implements Runnable {

    final ShareSinaWBActivity activity;

    ShareSinaWBResultRunnable(ShareSinaWBActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            ShareNotifier.dispatch(2, ShareStrings.getMessage(2));
            activity.finish();
        }
    }
}
