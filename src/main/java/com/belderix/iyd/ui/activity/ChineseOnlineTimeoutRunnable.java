/*
 * When run, it only clears isWaitingAd and logs the timeout, then leaves the decision to
 * tryEnterMain, which other flags may still hold back.
 */
package com.belderix.iyd.ui.activity;

/**
 * Ends the wait for the chinese_online splash ad. An ad that is showing by then still blocks the
 * entry through isShowingAd.
 */
class ChineseOnlineTimeoutRunnable implements Runnable {

    final IydLogoActivity activity;

    ChineseOnlineTimeoutRunnable(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.logAd("chinese_online time out");
        activity.isWaitingAd = false;
        activity.tryEnterMain();
    }
}
