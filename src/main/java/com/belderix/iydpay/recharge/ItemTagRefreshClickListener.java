/*
 * Click listener that reports an analytics click under the clicked view's stored tag and then asks
 * the activity to query the account balance again.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ItemTagRefreshClickListener implements android.view.View.OnClickListener {

    final RechargeNewActivity activity;

    ItemTagRefreshClickListener(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        activity.queryBalance();
    }
}
