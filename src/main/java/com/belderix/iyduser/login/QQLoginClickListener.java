/*
 * On a click of the QQ login control, sets the activity's loginMode to 2 and records a tracking
 * event. It then posts an AccountResultEvent with code 100 on the activity's event bus.
 */
package com.belderix.iyduser.login;

import android.view.View;

import com.belderix.iydcore.event.account.AccountResultEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.res.LoginStrings;

class QQLoginClickListener implements View.OnClickListener {
    final LoginActivityUI activity;

    QQLoginClickListener(LoginActivityUI ui) {
        activity = ui;
    }

    @Override
    public void onClick(View v) {
        this.activity.loginMode = 2;
        EventTracker.trackActivityClick(this.activity, getClass().getName() + LoginStrings.login_byQQ_lly);
        AccountResultEvent event = new AccountResultEvent(LoginActivityUI.class, 100);
        this.activity.mEvent.post(event);
    }
}
