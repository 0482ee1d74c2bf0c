/*
 * Opens the luck-money ad popup from the result screen. It logs the click and, only when share
 * order data exists with a non-empty ad URL, passes that URL to showLuckMoneyPopup; otherwise the
 * tap is only logged.
 */
package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ShareAdClickListener implements View.OnClickListener {

    final RechargeNewResultActivity activity;

    ShareAdClickListener(RechargeNewResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));

        if (activity.shareOrderData != null &&
                !TextUtils.isEmpty(activity.shareOrderData.getAdUrl())) {
            activity.showLuckMoneyPopup(activity.shareOrderData.getAdUrl());
        }
    }
}
