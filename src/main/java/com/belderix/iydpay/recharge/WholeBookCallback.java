/*
 * A click listener whose only action is reporting the click to EventTracker, tagged with the
 * activity's item tag for the clicked view's id.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class WholeBookCallback implements View.OnClickListener {

    final RechargeWarmActivity activity;

    WholeBookCallback(RechargeWarmActivity rechargeWarmActivity) {
        this.activity = rechargeWarmActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
    }
}
