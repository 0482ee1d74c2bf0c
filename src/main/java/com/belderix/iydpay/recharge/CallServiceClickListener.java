/*
 * Records the click under the item tag the activity maps from the view id, then opens the phone
 * dialer prefilled with a fixed tel: number; ACTION_DIAL shows the number without placing the
 * call.
 */
package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CallServiceClickListener implements View.OnClickListener {
    final RechargeVipResultActivity activity;

    CallServiceClickListener(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(Integer.valueOf(v.getId())));
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        activity.startActivity(intent);
    }
}
