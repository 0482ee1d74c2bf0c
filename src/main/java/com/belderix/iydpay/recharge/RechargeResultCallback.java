/*
 * Maps the four recharge outcomes to activity actions. Success posts an event to launch
 * RechargeNewActivity with the activity's postFunctionData, and also finishes this activity when
 * isClosePay is set. Failure, cancel and retry all show the activity's stored payResult.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydcore.event.navigation.ActivityLaunchEvent;
import com.belderix.iydtools.utils.IydLog;

class RechargeResultCallback implements PayEventListener {

    final RechargeWarmActivity activity;

    RechargeResultCallback(RechargeWarmActivity rechargeWarmActivity) {
        this.activity = rechargeWarmActivity;
    }

    @Override
    public void onRechargeSuccess() {
        IydLog.e("RewardAction", "RechaergeNewActivity onPaySuccess ");
        ActivityLaunchEvent
                eventLaunchEvent =
                new ActivityLaunchEvent(activity.postFunctionData, true, RechargeNewActivity.class);
        activity.mEvent.post(eventLaunchEvent);
        // Without isClosePay the activity is left open after the launch event is posted.
        if (activity.isClosePay) {
            activity.finish();
        }
    }

    @Override
    public void onRechargeFailure() {
        IydLog.e("RewardAction", "RechaergeNewActivity onPayFail ");
        // Shows whatever payResult the activity holds at this moment.
        activity.showPayResult(activity.payResult);
    }

    @Override
    public void onRechargeCancel() {
        IydLog.e("RewardAction", "RechaergeNewActivity onPayNoResult ");
        activity.showPayResult(activity.payResult);
    }

    @Override
    public void onRechargeRetry() {
        IydLog.e("RewardAction", "RechaergeNewActivity onPayNoHandler ");
        activity.showPayResult(activity.payResult);
    }
}
