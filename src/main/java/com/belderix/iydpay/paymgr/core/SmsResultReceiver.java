/*
 * Receives the sent-status broadcast for the activity's current SMS, marks it succ or fail,
 * cancels the timer and unregisters the receiver, then advances the queue or retries.
 */
package com.belderix.iydpay.paymgr.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belderix.iydtools.utils.IydLog;

class SmsResultReceiver extends BroadcastReceiver {

    final IydpayActivity activity;

    SmsResultReceiver(IydpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only RESULT_OK counts as sent; any other code sends the same message to retrySms.
        switch (getResultCode()) {
            case Activity.RESULT_OK:// 短信发送成功
                // currentSms is read with no null check, so it has to be set before this receiver
                // gets a broadcast.
                activity.currentSms.sendStatus = "succ";
                activity.cancelTimer();
                activity.unregisterSmsSendReceiver();
                activity.processSmsQueue();
                break;
            default:
                activity.currentSms.sendStatus = "fail";
                activity.cancelTimer();
                activity.unregisterSmsSendReceiver();
                IydLog.d("__smsdebug__", "smsretry : BroadcastReceiver fail");
                activity.retrySms(activity.currentSms);
                break;
        }
    }

}
