package com.belderix.pushsetting;

import android.view.View;

import com.belderix.iydcore.event.PushEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SPUtils;
import com.belderix.iydtools.net.NetworkUtil;

class PushSwitchClickListener implements View.OnClickListener {
    final PushSettingActivity activity;

    PushSwitchClickListener(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.pushEnabled) {
            SPUtils.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, false);
            if (activity.nightEnabled) {
                SPUtils.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH_AT_NIGHT, false);
                activity.refreshNightState();
            }
        } else {
            SPUtils.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true);

        }

        activity.refreshPushState();
        PushEvent.PushSwitchEvent event = new PushEvent.PushSwitchEvent(SPUtils.getString(SPKey.USER_ID, ""));
        activity.mEvent.ax(event);

        if (NetworkUtil.isNetworkAvailable(activity.mApp)) {
            activity.mApp.getHttpClient().get(activity.pushStatUrl, PushSettingActivity.class, "PUSH_SWITCH", null, new PushSwitchCallback(this));
        }

    }
}
