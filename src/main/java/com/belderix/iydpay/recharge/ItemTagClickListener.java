/*
 * Click listener whose only effect is to report an analytics click under the tag the activity
 * stored for the clicked view's id; it starts no other action.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ItemTagClickListener implements android.view.View.OnClickListener {

    final RechargeNewActivity activity;

    ItemTagClickListener(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
    }
}
