/*
 * Records the click under the class name plus a view id, then stores login mode 1 on the activity
 * before calling its switchMode.
 */
package com.belderix.iyduser.login;

import android.view.View;

import com.belderix.iyduser.R;
import com.belderix.iydtools.utils.EventTracker;

class IydLoginClickListener implements View.OnClickListener {
    final LoginActivityUI activity;

    IydLoginClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity,
                getClass().getName() + R.id.login_byiyd_lly);
        activity.loginMode = 1;
        activity.switchMode();
    }
}
