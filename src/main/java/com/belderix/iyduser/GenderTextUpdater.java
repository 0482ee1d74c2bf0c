/*
 * Runnable that the gender update's callback hands to the UI thread, so the activity redraws its
 * gender text from the current value.
 */
package com.belderix.iyduser;

/**
 * Runs on the UI thread to reset the gender view after a failed update.
 */
class GenderTextUpdater implements Runnable {
    final GenderUpdateCallback callback;

    GenderTextUpdater(GenderUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The activity is reached through the callback's field, so this runnable holds no
        // reference of its own.
        callback.activity.refreshGender();
    }
}
