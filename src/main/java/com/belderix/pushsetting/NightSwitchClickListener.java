/*
 * Toggles the night-push preference, also turning general push on when night push is enabled while
 * push is off. It then redraws the switches from the stored preferences and, if the network is up,
 * sends a statistics request.
 */
package com.belderix.pushsetting;

import android.view.View;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.net.NetworkUtils;

class NightSwitchClickListener implements View.OnClickListener {
    final PushSettingActivity activity;

    NightSwitchClickListener(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.nightEnabled) {
            //状态为夜间推送，且已经开启
            Prefs.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH_AT_NIGHT, false);

        } else {
            //状态为夜间推送，且已经关闭
            Prefs.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH_AT_NIGHT, true);

            //已经关闭了消息提醒，打开夜间推送的同时，开启消息提醒
            if (!activity.pushEnabled) {
                Prefs.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true);
                activity.refreshPushState();
            }
        }

        // Redrawing after the write brings nightEnabled, which decides the direction of the next
        // click, in line with the stored value.
        activity.refreshNightState();

        // The statistics call is skipped when offline; the preference change stands either way.
        if (NetworkUtils.isNetworkAvailable(activity.mApp)) {
            activity.mApp.getSettingsManager().get(activity.disturbStatUrl, PushSettingActivity.class, "DISTURB_SWITCH", null, new DisturbSwitchCallback(this));
        }
    }
}
