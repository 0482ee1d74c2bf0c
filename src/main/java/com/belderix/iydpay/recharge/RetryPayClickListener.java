/*
 * Shows the no-deal progress bar, records the click under the view's item tag, and requests an
 * immediate query with the same sendDelayedQuery arguments as the other retry handler, leaving
 * showBooks unchanged.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class RetryPayClickListener implements View.OnClickListener {
    final RechargeVipResultActivity activity;

    RetryPayClickListener(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noDealProgressBar.setVisibility(View.VISIBLE);
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(Integer.valueOf(v.getId())));
        activity.sendDelayedQuery(true, false, 0);
    }
}
