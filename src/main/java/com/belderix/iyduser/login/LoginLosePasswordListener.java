/*
 * Handles a click on the lost-password control of the login screen. It records a click-tracking
 * event, then posts a BookUrlOpenEvent on the activity's event bus mEvent; the event carries the
 * activity's class and ApiUrls.forgetPasswordUrl.
 */
package com.belderix.iyduser.login;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.res.LoginStrings;

class LoginLosePasswordListener implements View.OnClickListener {
    final LoginActivityUI activity;

    LoginLosePasswordListener(LoginActivityUI ui) {
        activity = ui;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, getClass().getName() + LoginStrings.login_lose_passwd);
        String urlString = ApiUrls.forgetPasswordUrl;
        BookUrlOpenEvent event = new BookUrlOpenEvent(activity.getClass(), urlString, "");
        this.activity.mEvent.post(event);
    }
}
