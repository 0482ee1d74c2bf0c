/*
 * Back arrow handler: it logs the click by its registered tag and then runs the activity's own
 * back logic.
 */
package com.belderix.iydpay.recharge.store;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Title-bar back of the store pay screen: the same as the back key.
 */
class StorePayBackClickListener implements View.OnClickListener {
    final StorePayActivity activity;

    StorePayBackClickListener(StorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        // Going through onBackPressed keeps the leave-panel check.
        activity.onBackPressed();
    }
}
