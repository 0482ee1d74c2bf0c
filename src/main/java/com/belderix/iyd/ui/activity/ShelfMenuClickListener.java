/*
 * Handles the shelf menu's login entry: it clears the login badge, records the click under the
 * shelf-menu group and posts a LoginRequiredEvent for this activity on every click.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.event.login.LoginRequiredEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class ShelfMenuClickListener implements View.OnClickListener {

    final VenusActivity activity;

    ShelfMenuClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The login badge is shown only until the first click.
        if (activity.loginBadgeView.getVisibility() == View.VISIBLE && Prefs.getBoolean(SPKey.HD_LOGIN, true)) {
            Prefs.putBoolean(SPKey.HD_LOGIN, false);
            activity.loginBadgeView.setVisibility(View.GONE);
        }
        EventTracker.trackActivityClick(activity, activity.getItemTag("shelfMenu", v.getId()));
        activity.mEvent.post(new LoginRequiredEvent(VenusActivity.class));
    }
}
