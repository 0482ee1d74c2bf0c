/*
 * Click handler that records the click on RechargeActivity under the tag registered for the
 * clicked view's id, and then calls startForResult(4098, -1).
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Tracks the click and calls startForResult(4098, -1).
 */
class ChargeClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    ChargeClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        activity.startForResult(4098, -1);
    }
}
