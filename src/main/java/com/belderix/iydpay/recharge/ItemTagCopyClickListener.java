/*
 * Click listener whose only effect is to report an analytics click under the tag the activity
 * mapped to the clicked view's id, the same as ItemTagClickListener.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ItemTagCopyClickListener implements android.view.View.OnClickListener {

    final RechargeNewActivity activity;

    ItemTagCopyClickListener(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
    }
}
