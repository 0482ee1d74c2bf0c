/*
 * Routes a user-info tap: a logged-in user opens UserInfoActivity and anyone else triggers a
 * LoginRequiredEvent, and either way the click is recorded under the shelf-menu group.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.event.login.LoginRequiredEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.UserInfoActivity;

class UserInfoClickListener implements View.OnClickListener {

    final VenusActivity activity;

    UserInfoClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The login flag defaults to false, so a missing preference counts as logged out.
        if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
            activity.startActivity(new Intent(activity, UserInfoActivity.class));
        } else {
            activity.mEvent.post(new LoginRequiredEvent(VenusActivity.class));
        }
        EventTracker.trackActivityClick(activity, activity.getItemTag("shelfMenu", v.getId()));
    }
}
