/*
 * Click handler that logs the click under the tag the activity maps to the view's id, then opens
 * the system dialer with a fixed number filled in.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class DialClickListener implements View.OnClickListener {
    final RechargeNewResultActivity activity;

    DialClickListener(RechargeNewResultActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        // ACTION_DIAL only fills in the dialer and the user still places the call, so no call
        // permission is needed.
        android.content.Intent dialIntent = new android.content.Intent("android.intent.action.DIAL", android.net.Uri.parse("tel:4000000000"));
        activity.startActivity(dialIntent);
    }
}
