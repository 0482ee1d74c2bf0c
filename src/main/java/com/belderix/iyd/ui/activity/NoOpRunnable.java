package com.belderix.iyd.ui.activity;

/**
 * A placeholder Runnable whose run method has an empty body.
 */
class NoOpRunnable implements Runnable {

    final VenusActivity activity;

    NoOpRunnable(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
