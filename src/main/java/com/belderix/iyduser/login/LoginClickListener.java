/*
 * Handles the login button: the click is always tracked, but the login request starts only when
 * validateInput returns true, so invalid input stops here without a request.
 */
package com.belderix.iyduser.login;

import android.view.View;

import com.belderix.iyduser.R;
import com.belderix.iydtools.utils.EventTracker;

class LoginClickListener implements View.OnClickListener {
    final LoginActivityUI activity;

    LoginClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity,
                getClass().getName() + R.id.login_btn);
        if (activity.validateInput()) {
            activity.login();
        }
    }
}
