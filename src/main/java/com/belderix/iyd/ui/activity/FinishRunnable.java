/*
 * Wraps a single finish() of the held splash activity in a Runnable so it can be queued on a
 * handler.
 */
package com.belderix.iyd.ui.activity;

/**
 * Posted after the main screen is started, so the splash closes once the next screen is up.
 */
class FinishRunnable implements Runnable {

    final IydLogoActivity activity;

    FinishRunnable(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
