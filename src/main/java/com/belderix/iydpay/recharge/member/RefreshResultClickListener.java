/*
 * Click handler for a result-screen refresh control: it records the click under the view's
 * registered tag, then has the activity ask again.
 */
package com.belderix.iydpay.recharge.member;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Tracks the click and asks the server about the membership order again.
 */
class RefreshResultClickListener implements View.OnClickListener {
    final RechargeMemberResultActivity activity;

    RefreshResultClickListener(RechargeMemberResultActivity rechargeMemberResultActivity) {
        this.activity = rechargeMemberResultActivity;
    }

    @Override
    public void onClick(View view) {
        // The view id is boxed to look up the event tag that was registered for this view on the
        // activity.
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(view.getId())));
        this.activity.refreshResult();
    }
}
