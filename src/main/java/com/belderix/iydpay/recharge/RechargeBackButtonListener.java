/*
 * Back-button handler for RechargeActivityResult. After logging the click, it finishes the
 * activity when checkInputBilling accepts the type. Otherwise, for a known payId, it re-enables
 * the left button and sends the pay callback.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class RechargeBackButtonListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    RechargeBackButtonListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        if (activity.checkInputBilling(activity.type)) {
            activity.finish();
            return;
        }
        if(activity.payId!=null) {
            activity.leftButton.setEnabled(true);
            activity.sendPayCallback(activity.payId);
        }
    }
}
