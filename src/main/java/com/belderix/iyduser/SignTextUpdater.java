package com.belderix.iyduser;

/**
 * Puts the saved sign text on the activity's sign view.
 */
class SignTextUpdater implements Runnable {
    final ImportFileFilter callback;

    SignTextUpdater(ImportFileFilter callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.briefingText.setText(callback.sign);
    }
}
