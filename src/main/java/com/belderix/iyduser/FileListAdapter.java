package com.belderix.iyduser;

/**
 * Runs on the UI thread to reset the gender view after a failed update.
 */
class FileListAdapter implements Runnable {
    final GenderUpdateCallback callback;

    FileListAdapter(GenderUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.refreshGender();
    }
}
