/*
 * Finishes the login activity when run, unless a login result has already been received;
 * LoginResultRunnable sets that flag.
 */
package com.belderix.iyduser.login;

class DelayedFinish implements Runnable {

    final LoginActivity activity;

    DelayedFinish(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.resultReceived) {
            activity.finish();
        }
    }
}
