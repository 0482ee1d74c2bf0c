/*
 * Runnable that loads the given logo url into the activity's logoImage through the app's
 * imageLoaderHolder; LogoUploadCallback queues it after a successful upload.
 */
package com.belderix.iyduser;

class LogoUpdater implements Runnable {
    final LogoUploadCallback callback;
    final String url;

    LogoUpdater(LogoUploadCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }
    @Override
    public void run() {
        callback.activity.mApp.imageLoaderHolder.displayImage(url, callback.activity.logoImage);
    }
}
