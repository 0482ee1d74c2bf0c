/*
 * Click handler that records the click and then asks RechargeWarmResultActivity to request the
 * order information through requestOrderInfo.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Tracks the click and opens the recharge detail via activity.showRechargeDetail().
 */
class RechargeDetailClickListener implements View.OnClickListener {

    final RechargeWarmResultActivity activity;

    RechargeDetailClickListener(RechargeWarmResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        activity.requestOrderInfo();
    }
}
