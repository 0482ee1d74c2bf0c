/*
 * Click handler that records the click under the tag stored for the clicked view's id, then
 * finishes RechargeWarmResultActivity.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Tracks the click and finishes RechargeWarmResultActivity.
 */
class FinishClickListener3 implements View.OnClickListener {

    final RechargeWarmResultActivity activity;

    FinishClickListener3(RechargeWarmResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        activity.finish();
    }
}
