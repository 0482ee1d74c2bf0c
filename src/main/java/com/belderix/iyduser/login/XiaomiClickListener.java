/*
 * Sets login mode 2 on the activity, tracks the click, then posts an AccountResultEvent for
 * LoginActivityUI with code 104 through the activity's mEvent.
 */
package com.belderix.iyduser.login;

import android.view.View;

import com.belderix.iydcore.event.account.AccountResultEvent;
import com.belderix.iyduser.R;
import com.belderix.iydtools.utils.EventTracker;

class XiaomiClickListener implements View.OnClickListener {
    final LoginActivityUI activity;

    XiaomiClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginMode = 2;
        EventTracker.trackActivityClick(activity,
                getClass().getName() + R.id.login_by_xiaomi);

        AccountResultEvent event = new AccountResultEvent(LoginActivityUI.class, 104);
        activity.mEvent.post(event);
    }
}
