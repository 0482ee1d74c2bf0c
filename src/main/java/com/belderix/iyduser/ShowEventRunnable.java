package com.belderix.iyduser;

import android.view.View;

import com.belderix.iydcore.event.account.AccountEvent;

/**
 * Posts an enabled AccountEvent of type 1 for this activity, then hides the tip view.
 */
class ShowEventRunnable implements Runnable {
    final UserInfoActivity activity;

    ShowEventRunnable(UserInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        AccountEvent event = new AccountEvent(UserInfoActivity.class, null, 1);
        event.enabled = true;
        activity.mEvent.ax(event);
        activity.tipView.setVisibility(View.GONE);
    }
}
