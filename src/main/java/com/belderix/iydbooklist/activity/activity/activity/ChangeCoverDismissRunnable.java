/*
 * Runs on the UI thread for ChangeCoverCallback's success path, dismissing the cover activity's
 * loading dialog before finishing it.
 */
package com.belderix.iydbooklist.activity.activity.activity;

class ChangeCoverDismissRunnable implements Runnable {

    final ChangeCoverCallback changeCoverCallback;

    ChangeCoverDismissRunnable(ChangeCoverCallback changeCoverCallback) {
        this.changeCoverCallback = changeCoverCallback;
    }

    @Override
    public void run() {
        changeCoverCallback.changeCoverActivity.dismissLoadingDialog();
        changeCoverCallback.changeCoverActivity.finish();
    }
}
