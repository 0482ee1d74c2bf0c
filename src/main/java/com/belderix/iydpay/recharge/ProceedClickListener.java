/*
 * Click handler that records the click under the clicked view's id tag and then calls
 * RechargeActivity.proceed().
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Tracks the click and calls activity.proceed().
 */
class ProceedClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    ProceedClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        activity.proceed();
    }
}
