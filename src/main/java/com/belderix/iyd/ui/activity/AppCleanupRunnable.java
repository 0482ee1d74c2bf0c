package com.belderix.iyd.ui.activity;

/**
 * When run, calls cleanUp on the application object held in the activity's mApp field.
 */
class AppCleanupRunnable implements Runnable {

    final VenusActivity activity;

    AppCleanupRunnable(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mApp.cleanUp();
    }
}
