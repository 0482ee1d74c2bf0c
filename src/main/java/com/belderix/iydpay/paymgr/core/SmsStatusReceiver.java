/*
 * Receives the send result of a single SMS payment and ends the activity: result 1 when the SMS
 * was sent, 0 for any other code.
 */
package com.belderix.iydpay.paymgr.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;

class SmsStatusReceiver extends BroadcastReceiver {

    final IydpayActivity activity;

    SmsStatusReceiver(IydpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("pay", "mSmsRdoBroadcastReceiver getResultCode()=" + getResultCode());
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                // 短信发送成功
                activity.unregisterRdoSmsReceiver();
                activity.finishWithResult(1);
                break;
            // The listed SmsManager error codes fall through to default and are handled the same
            // way as unknown codes.
            case SmsManager.RESULT_ERROR_RADIO_OFF:
            case SmsManager.RESULT_ERROR_NULL_PDU:
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE://发送失败
            case SmsManager.RESULT_ERROR_NO_SERVICE:
            default:
                activity.unregisterRdoSmsReceiver();
                activity.finishWithResult(0);
                break;
        }
    }

}
