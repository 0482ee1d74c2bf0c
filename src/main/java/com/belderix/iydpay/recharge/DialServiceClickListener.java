/*
 * Click handler that records the click and then opens the phone dialer with a fixed service
 * number.
 */
package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Opens the phone dialer with the customer service number.
 */
class DialServiceClickListener implements View.OnClickListener {

    final RechargeWarmResultActivity activity;

    DialServiceClickListener(RechargeWarmResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        // ACTION_DIAL only opens the dialer with the number filled in and leaves the user to place
        // the call, so no call permission is needed.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        activity.startActivity(dialIntent);
    }
}
