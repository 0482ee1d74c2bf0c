/*
 * Confirm-button handler for RechargeWarmResultActivity. It records the click, then takes one of
 * two follow-ups. If quick-recharge data is present, it reports the order as a successful recharge
 * and broadcasts a close request. Otherwise, if a post-function string exists, it posts a launch
 * event for it. The activity finishes in every case.
 */
package com.belderix.iydpay.recharge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belderix.iydcore.event.navigation.ActivityLaunchEvent;
import com.belderix.iydcore.event.payment.PaymentResultEvent;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Reports a successful recharge or launches the follow-up action, then finishes.
 */
class ConfirmClickListener implements View.OnClickListener {

    final RechargeWarmResultActivity activity;

    ConfirmClickListener(RechargeWarmResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        // The quick-recharge branch wins: postFunctionData is checked only when rechargeQuickData
        // is null, and when both are absent the handler only finishes.
        if (activity.rechargeQuickData != null) {
            activity.mEvent.post(new PaymentResultEvent(
                    activity.rechargeQuickData.orderId, "recharge", "success"));
            Intent closeIntent = new Intent();
            // Any receiver registered for RechargeWarmActivity.CLOSE_ACTION gets this broadcast,
            // so the close request reaches screens beyond this activity.
            closeIntent.setAction(RechargeWarmActivity.CLOSE_ACTION);
            activity.sendBroadcast(closeIntent);
        } else if (!TextUtils.isEmpty(activity.postFunctionData)) {
            ActivityLaunchEvent launchEvent = new ActivityLaunchEvent(
                    activity.postFunctionData, true, RechargeWarmResultActivity.class);
            activity.mEvent.post(launchEvent);
        }
        // This runs after either branch, so the screen always closes, even when no event was
        // posted.
        activity.finish();
    }
}
