/*
 * Reports the click to EventTracker under the tag the activity returns for the clicked view's id,
 * then finishes the recharge detail activity.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class VouchersDetailCloseClickListener implements View.OnClickListener {

    final VouchersRechargeDetailActivity activity;

    VouchersDetailCloseClickListener(VouchersRechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        activity.finish();
    }
}
