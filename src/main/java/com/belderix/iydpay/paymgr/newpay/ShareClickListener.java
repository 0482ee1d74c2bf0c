/*
 * Share button handler: it records the click under the view's tag and opens the luck-money popup
 * with the ad URL from the activity's shareOrderData.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ShareClickListener implements View.OnClickListener {

    final DirectPayResultActivity activity;

    ShareClickListener(DirectPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));

        activity.showLuckMoneyPopup(activity.shareOrderData.getAdUrl());

    }
}
