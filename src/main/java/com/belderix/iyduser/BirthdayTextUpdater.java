/*
 * Runnable that shows the birthday held by a BirthdayUpdateCallback in the activity's birthdayText
 * view; that callback queues it on success.
 */
package com.belderix.iyduser;

class BirthdayTextUpdater implements Runnable {
    final BirthdayUpdateCallback callback;

    BirthdayTextUpdater(BirthdayUpdateCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        callback.activity.birthdayText.setText(callback.birthday);
    }
}
