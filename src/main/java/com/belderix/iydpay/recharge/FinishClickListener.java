/*
 * Click handler that records the click under the tag the activity maps to the clicked view's id,
 * then closes the activity.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class FinishClickListener implements View.OnClickListener {
    final RechargeNewResultActivity activity;

    FinishClickListener(RechargeNewResultActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        activity.finish();
    }
}
