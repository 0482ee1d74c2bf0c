/*
 * Opens the main screen after a delay. It relies on isFinishing alone, so whatever closed the
 * splash first takes precedence over this task.
 */
package com.belderix.iyd.ui.activity;

/**
 * Posted by tryEnterMain for the rest of the splash's minimum time; then opens the main screen.
 */
class ShowMainRunnable implements Runnable {

    final IydLogoActivity activity;

    ShowMainRunnable(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A splash that was closed in the meantime starts nothing.
        if (!activity.isFinishing()) {
            activity.enterMainActivity();
        }
    }
}
