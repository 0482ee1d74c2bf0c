/*
 * Runnable that shows the sign held by a SignUpdateCallback in the activity's briefingText view.
 */
package com.belderix.iyduser;

class SignTextUpdater implements Runnable {
    final SignUpdateCallback callback;

    SignTextUpdater(SignUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.briefingText.setText(callback.sign);
    }
}
