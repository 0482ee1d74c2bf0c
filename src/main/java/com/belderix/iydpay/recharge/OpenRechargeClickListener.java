/*
 * Click handler that records the click and then posts an OpenActivityEvent naming RechargeActivity
 * on the activity's event bus, so the launch is left to whoever handles that event.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydcore.event.payment.OpenActivityEvent;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Tracks the click and posts OpenActivityEvent for RechargeActivity.
 */
class OpenRechargeClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    OpenRechargeClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        activity.mEvent.post(new OpenActivityEvent(RechargeActivity.class));
    }
}
