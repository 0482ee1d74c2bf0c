/*
 * Click handler that asks, through the activity's event bus, to open ApiUrls.rechargeConfirmUrl,
 * labelled "recharge_confirm" and keyed by the activity's getThisClass(); it records no click
 * event.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.net.ApiUrls;

/**
 * Posts BookUrlOpenEvent for rechargeConfirmUrl.
 */
class ConfirmTagClickListener implements View.OnClickListener {

    final RechargeActivityConfirm activity;

    ConfirmTagClickListener(RechargeActivityConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mEvent.post(new BookUrlOpenEvent(activity.getThisClass(),
                ApiUrls.rechargeConfirmUrl, "recharge_confirm"));
    }
}
