/*
 * Pay-button handler that logs the click and then takes the first matching path. It finishes with
 * 4099 when checkInputBilling accepts the type, and with 4097 for the listed iap types. Otherwise,
 * for a known payId, it resends the pay callback.
 */
package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class RechargePayButtonListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    RechargePayButtonListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        if (activity.checkInputBilling(activity.type)) {
            activity.finishWithResult(4099, Activity.RESULT_OK);
            return;
        }
        // The string literals sit on the left, so a null type fails all six matches instead of
        // throwing.
        if("iap".equals(activity.type)||"iap-rlw".equals(activity.type)||"iap-monthly".equals(activity.type)||"iap-monthly-H5".equals(activity.type)||"iydwap_iap-monthly".equals(activity.type)||"iydwap_iap-monthly-H5".equals(activity.type)){
            activity.finishWithResult(4097, Activity.RESULT_OK);
        }
        else if(activity.payId!=null){
            activity.leftButton.setEnabled(true);
            activity.sendPayCallback(activity.payId);
        }
    }
}
