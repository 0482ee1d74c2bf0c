/*
 * Pay-event listener for the recharge screen. On success it posts an ActivityLaunchEvent carrying
 * postFunctionData on the activity's bus, and finishes the activity if closePayAfterResult is set.
 * Failure, cancel and retry all open the result page with the current payResult.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydcore.event.navigation.ActivityLaunchEvent;
import com.belderix.iydtools.utils.IydLog;

class RechargePayListener implements PayEventListener {

    final RechargeNewActivity activity;

    RechargePayListener(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRechargeSuccess() {
        IydLog.e("RewardAction", "RechaergeNewActivity onPaySuccess ");
        ActivityLaunchEvent event = new ActivityLaunchEvent(activity.postFunctionData, true, RechargeNewActivity.class);
        activity.mEvent.post(event);
        // Without this flag, the activity stays open after the event is posted.
        if (activity.closePayAfterResult) {
            activity.finish();
        }
    }

    @Override
    public void onRechargeFailure() {
        IydLog.e("RewardAction", "RechaergeNewActivity onPayFail ");
        activity.openResultPage(activity.payResult);
    }

    @Override
    public void onRechargeCancel() {
        IydLog.e("RewardAction", "RechaergeNewActivity onPayNoResult ");
        activity.openResultPage(activity.payResult);
    }

    @Override
    public void onRechargeRetry() {
        IydLog.e("RewardAction", "RechaergeNewActivity onPayNoHandler ");
        activity.openResultPage(activity.payResult);
    }
}
