/*
 * A click listener that only reports the click to EventTracker, tagged with the activity's item
 * tag for the clicked view's id, and does nothing else.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MemberOpenCallback implements View.OnClickListener {

    final RechargeWarmActivity activity;

    MemberOpenCallback(RechargeWarmActivity rechargeWarmActivity) {
        this.activity = rechargeWarmActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
    }
}
