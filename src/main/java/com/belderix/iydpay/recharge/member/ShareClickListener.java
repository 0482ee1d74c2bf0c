/*
 * Share banner handler: after logging the click under the view's tag, it opens the ad URL from the
 * activity's shareOrderData through the activity's openUrl.
 */
package com.belderix.iydpay.recharge.member;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ShareClickListener implements View.OnClickListener {
    final RechargeMemberResultActivity activity;

    ShareClickListener(RechargeMemberResultActivity rechargeMemberResultActivity) {
        this.activity = rechargeMemberResultActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(view.getId())));
        this.activity.openUrl(this.activity.shareOrderData.getAdUrl());
    }
}
