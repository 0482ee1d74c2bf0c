/*
 * On a click of the WeChat login control, sets the activity's loginMode to 2 and records a
 * tracking event. It then posts an AccountResultEvent with code 101 on the activity's event bus.
 */
package com.belderix.iyduser.login;

import android.view.View;

import com.belderix.iydcore.event.account.AccountResultEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.res.LoginStrings;

class WeChatLoginClickListener implements View.OnClickListener {
    final LoginActivityUI activity;

    WeChatLoginClickListener(LoginActivityUI ui) {
        activity = ui;
    }

    @Override
    public void onClick(View v) {
        this.activity.loginMode = 2;
        EventTracker.trackActivityClick(this.activity, getClass().getName() + LoginStrings.login_bywx_lly);
        AccountResultEvent event = new AccountResultEvent(LoginActivityUI.class, 101);
        this.activity.mEvent.post(event);
    }
}
