/*
 * Closes the recharge detail screen when the bound view is tapped, logging the click under the
 * view's item tag before calling finish.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class FinishOnClickListener implements View.OnClickListener {

    final RechargeNewDetailActivity activity;

    FinishOnClickListener(RechargeNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(view.getId()));

        activity.finish();
    }
}
