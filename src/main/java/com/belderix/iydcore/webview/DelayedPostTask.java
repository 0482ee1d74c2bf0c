/*
 * Runnable that passes the activity's mUrl to its handleSpecialUrl, reading the field when it
 * runs, not when it is created.
 */
package com.belderix.iydcore.webview;

class DelayedPostTask implements Runnable {
    final HanlerSpecialUrlActivity activity;

    DelayedPostTask(HanlerSpecialUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handleSpecialUrl(activity.mUrl);
    }
}
