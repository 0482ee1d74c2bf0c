/*
 * Routes the four payment outcomes to the host activity. Success posts a launch event carrying the
 * post-function data and may close the screen. Failure, cancel and retry all hand the activity's
 * current payResult to handlePayReceipt.
 */
package com.belderix.iydpay.recharge.vouchers;

import com.belderix.iydcore.event.navigation.ActivityLaunchEvent;
import com.belderix.iydpay.recharge.PayEventListener;
import com.belderix.iydtools.utils.IydLog;

/**
 * Dispatches payment outcomes to the activity.  Success posts an
 * {@link ActivityLaunchEvent} and optionally closes; failures and
 * missing results forward to
 * {@link VouchersRechargeActivity#handlePayResult}.
 */
class PayResultCallback implements PayEventListener {

    final VouchersRechargeActivity activity;

    PayResultCallback(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onRechargeSuccess() {
        IydLog.e("RewardAction", "RechaergeNewActivity onPaySuccess ");
        ActivityLaunchEvent event = new ActivityLaunchEvent(
                activity.postFunctionData,
                true,
                VouchersRechargeActivity.class);
        activity.mEvent.post(event);
        // isClosePay decides whether success also finishes the screen; when it is false, the
        // activity stays open after the event is posted.
        if (activity.isClosePay) {
            activity.finish();
        }
    }

    @Override
    public void onRechargeFailure() {
        IydLog.e("RewardAction", "RechaergeNewActivity onPayFail ");
        activity.handlePayReceipt(activity.payResult);
    }

    @Override
    public void onRechargeCancel() {
        IydLog.e("RewardAction", "RechaergeNewActivity onPayNoResult ");
        // Cancel and retry share the failure handling, so what follows depends only on the
        // contents of payResult.
        activity.handlePayReceipt(activity.payResult);
    }

    @Override
    public void onRechargeRetry() {
        IydLog.e("RewardAction", "RechaergeNewActivity onPayNoHandler ");
        activity.handlePayReceipt(activity.payResult);
    }
}
