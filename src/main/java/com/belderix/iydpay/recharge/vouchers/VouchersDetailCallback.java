/*
 * Receives the outcome of a recharge started from the detail screen. On success it posts an
 * activity-launch event that carries the activity's postFunctionsData; when isClosePay is set, it
 * also broadcasts the close action and finishes. Failure, cancel and retry all pass the activity's
 * current payResult to handlePayResult.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.content.Intent;

import com.belderix.iydcore.event.navigation.ActivityLaunchEvent;
import com.belderix.iydpay.recharge.PayEventListener;

class VouchersDetailCallback implements PayEventListener {

    final VouchersRechargeDetailActivity activity;

    VouchersDetailCallback(VouchersRechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRechargeSuccess() {

        ActivityLaunchEvent launchEvent = new ActivityLaunchEvent(activity.postFunctionsData, true,
                VouchersRechargeDetailActivity.class);

        // The event is posted before any finish, so it goes out whether or not the screen closes.
        activity.mEvent.post(launchEvent);
        if (activity.isClosePay) {
            Intent intent = new Intent();
            // This uses VouchersRechargeActivity's CLOSE_ACTION, so any receiver registered for
            // that action is told before this screen finishes.
            intent.setAction(VouchersRechargeActivity.CLOSE_ACTION);
            activity.sendBroadcast(intent);
            activity.finish();
        }
    }

    @Override
    public void onRechargeFailure() {
        activity.handlePayResult(activity.payResult);
    }

    @Override
    public void onRechargeCancel() {
        activity.handlePayResult(activity.payResult);
    }

    @Override
    public void onRechargeRetry() {
        activity.handlePayResult(activity.payResult);
    }
}
