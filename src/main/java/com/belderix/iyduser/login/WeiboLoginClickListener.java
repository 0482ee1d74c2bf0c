/*
 * On a click of the Weibo login control, sets the activity's loginMode to 2 and records a tracking
 * event. It then posts an AccountResultEvent with code 102 on the activity's event bus.
 */
package com.belderix.iyduser.login;

import android.view.View;

import com.belderix.iydcore.event.account.AccountResultEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.res.LoginStrings;

class WeiboLoginClickListener implements View.OnClickListener {
    final LoginActivityUI activity;

    WeiboLoginClickListener(LoginActivityUI ui) {
        activity = ui;
    }

    @Override
    public void onClick(View v) {
        this.activity.loginMode = 2;
        EventTracker.trackActivityClick(activity, getClass().getName() + LoginStrings.login_bywb_lly);
        AccountResultEvent event = new AccountResultEvent(LoginActivityUI.class, 102);
        this.activity.mEvent.post(event);
    }
}
