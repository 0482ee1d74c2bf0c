/*
 * Close button handler for the new-member screen: it logs a click under the tag the activity maps
 * to the tapped view's id, then finishes the activity.
 */
package com.belderix.iydpay.recharge.member;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class NewMemberCloseClickListener implements View.OnClickListener {
    final RechargeNewMemberActivity activity;

    NewMemberCloseClickListener(RechargeNewMemberActivity rechargeNewMemberActivity) {
        this.activity = rechargeNewMemberActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(view.getId())));
        this.activity.finish();
    }
}
