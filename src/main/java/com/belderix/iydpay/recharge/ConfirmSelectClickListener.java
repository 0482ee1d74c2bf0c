/*
 * Click handler for RechargeActivityConfirm. It records a click named pageName, an underscore and
 * the tag stored for the clicked view's id, then calls startForResult(4099, -1).
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Tracks the click and calls startForResult(4099, -1).
 */
class ConfirmSelectClickListener implements View.OnClickListener {

    final RechargeActivityConfirm activity;

    ConfirmSelectClickListener(RechargeActivityConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity.pageName + "_" + activity.getItemTag(Integer.valueOf(v.getId())),
                activity.pageName);
        activity.startForResult(4099, -1);
    }
}
