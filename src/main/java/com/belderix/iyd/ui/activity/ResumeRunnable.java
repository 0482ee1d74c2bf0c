/*
 * Holds the splash activity and, when run, calls its tryEnterMain, which decides from the shared
 * flags whether to leave.
 */
package com.belderix.iyd.ui.activity;

/**
 * Posted on return from a clicked ad; tries the way to the main screen again.
 */
class ResumeRunnable implements Runnable {

    final IydLogoActivity activity;

    ResumeRunnable(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tryEnterMain();
    }
}
