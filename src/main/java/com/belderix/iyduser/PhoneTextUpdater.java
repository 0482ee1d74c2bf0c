/*
 * Runnable that fills the activity's phoneText from USER_PHONE in prefs, not from a reply;
 * UserInfoCallback queues it after writing that key.
 */
package com.belderix.iyduser;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

class PhoneTextUpdater implements Runnable {
    final UserInfoCallback callback;

    PhoneTextUpdater(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.phoneText.setText(Prefs.getString(SPKey.USER_PHONE, ""));
    }
}
