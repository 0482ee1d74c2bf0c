/*
 * Retry button handler that records the click under the tag for the view's id, then asks the
 * activity to query the order result again.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RechargeNewResultActivity activity;

    RetryClickListener(RechargeNewResultActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        com.belderix.iydtools.utils.EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        activity.queryOrderResult();
    }
}
