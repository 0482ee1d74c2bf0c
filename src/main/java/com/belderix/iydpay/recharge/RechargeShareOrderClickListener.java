/*
 * Click handler that logs the click and opens the activity's luck-money popup with the ad URL from
 * shareOrderData, which must be non-null when clicked.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class RechargeShareOrderClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    RechargeShareOrderClickListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        activity.showLuckMoneyPopup(activity.shareOrderData.getAdUrl());
    }
}
