/*
 * Click handler for one billing option in RechargeActivity. It records a click under the tag the
 * activity stored for this position, then passes the matching entry of info.billingList to
 * RechargeActivity.onBillingSelected.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Listener for billing item selection.
 * Calls RechargeActivity.onBillingSelected.
 */
class BillingItemClickListener implements View.OnClickListener {

    final RechargeActivity activity;
    final int position;
    final RechargeInfo info;

    BillingItemClickListener(RechargeActivity activity, int position, RechargeInfo info) {
        this.activity = activity;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(position)));
        // position is used both as the tag key and as the list index, so it must be a valid index
        // into billingList or get throws.
        RechargeActivity.onBillingSelected(activity, info.billingList.get(position));
    }
}
