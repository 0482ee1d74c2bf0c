/*
 * Handles a tap on the share ad of the result screen. It records the click, then opens the
 * luck-money popup with the share order's ad URL, and goes no further when that data is null or
 * its URL is empty.
 */
package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ShareAdClickListener2 implements View.OnClickListener {

    final RechargeWarmResultActivity activity;

    ShareAdClickListener2(RechargeWarmResultActivity rechargeWarmResultActivity) {
        this.activity = rechargeWarmResultActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        if (activity.shareOrderData != null && !TextUtils.isEmpty(activity.shareOrderData.getAdUrl())) {
            activity.showLuckMoneyPopup(activity.shareOrderData.getAdUrl());
        }
    }
}
