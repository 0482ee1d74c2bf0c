/*
 * Toggles the push preference, also clearing night push when push is turned off. It then redraws,
 * posts a UserIdEvent carrying the stored user id on the activity's event bus and, if online,
 * sends a statistics request.
 */
package com.belderix.pushsetting;

import android.view.View;

import com.belderix.iydcore.event.PushEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.NetworkUtils;

class PushSwitchClickListener implements View.OnClickListener {
    final PushSettingActivity activity;

    PushSwitchClickListener(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.pushEnabled) {
            Prefs.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, false);
            // Night push is cleared and redrawn together with push so night push stays off
            // whenever push is off; NightSwitchClickListener turns push on when night push is
            // enabled.
            if (activity.nightEnabled) {
                Prefs.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH_AT_NIGHT, false);
                activity.refreshNightState();
            }
        } else {
            Prefs.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true);

        }

        activity.refreshPushState();
        // The user id falls back to an empty string when none is stored.
        com.belderix.iydcore.event.user.UserIdEvent event = new com.belderix.iydcore.event.user.UserIdEvent(Prefs.getString(SPKey.USER_ID, ""));
        activity.mEvent.post(event);

        if (NetworkUtils.isNetworkAvailable(activity.mApp)) {
            activity.mApp.getSettingsManager().get(activity.pushStatUrl, PushSettingActivity.class, "PUSH_SWITCH", null, new PushSwitchCallback(this));
        }

    }
}
