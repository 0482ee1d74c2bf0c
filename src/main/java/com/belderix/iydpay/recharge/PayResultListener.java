/*
 * Receives the outcome of a payment started from the detail screen. On success it posts a launch
 * event carrying the activity's post-function data. If the screen is set to close after paying, it
 * also broadcasts the recharge screen's close action and finishes. Failure, retry and cancel all
 * show the activity's current payResult.
 */
package com.belderix.iydpay.recharge;

import android.content.Intent;

import com.belderix.iydcore.event.navigation.ActivityLaunchEvent;

class PayResultListener implements PayEventListener{

    final RechargeNewDetailActivity activity;

    PayResultListener(RechargeNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRechargeSuccess() {
        ActivityLaunchEvent event = new ActivityLaunchEvent(activity.postFunctionsData, true, RechargeNewDetailActivity.class);
        activity.mEvent.post(event);
        if (activity.isClosePay) {
            Intent intent = new Intent();
            intent.setAction(RechargeNewActivity.closeAction);
            activity.sendBroadcast(intent);
            activity.finish();
        }
    }

    @Override
    public void onRechargeFailure() {
        activity.showResult(activity.payResult);
    }

    @Override
    public void onRechargeRetry() {
        activity.showResult(activity.payResult);
    }

    @Override
    public void onRechargeCancel() {
        activity.showResult(activity.payResult);
    }

}
