/*
 * Click handler for the back button: records a click event tagged with the back button's id, then
 * finishes the activity.
 */
package com.belderix.iydwifideliverybook;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class WifiBackClickListener implements View.OnClickListener {
    final WifiDeliveryBookActivity activity;

    WifiBackClickListener(WifiDeliveryBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag("wifiDeliveryBook", Integer.valueOf(R.id.wifi_delivery_back)));
        activity.finish();
    }
}
