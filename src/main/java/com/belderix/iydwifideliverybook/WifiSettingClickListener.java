/*
 * Click handler for the settings button: records a tracked click with the button's id, then opens
 * the system Wi-Fi settings screen so the user can join a network.
 */
package com.belderix.iydwifideliverybook;

import android.content.Intent;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class WifiSettingClickListener implements View.OnClickListener {
    final WifiDeliveryBookActivity activity;

    WifiSettingClickListener(WifiDeliveryBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag("wifiDeliveryBook", Integer.valueOf(R.id.wifi_setting_button)));
        Intent i = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(i);
    }
}
