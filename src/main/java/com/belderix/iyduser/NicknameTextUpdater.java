/*
 * Runnable that shows the nickname held by a NicknameUpdateCallback in the activity's nicknameText
 * view.
 */
package com.belderix.iyduser;

class NicknameTextUpdater implements Runnable {
    final NicknameUpdateCallback callback;

    NicknameTextUpdater(NicknameUpdateCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        callback.activity.nicknameText.setText(callback.nickname);
    }
}
