/*
 * Interprets a payment status response on the UI thread. A flag of 1 ends the countdown and closes
 * the screen. Otherwise the tip texts and message are copied into the activity's payResult, which
 * is created if needed. The recharge status is then mapped to a result code, and either the result
 * is shown or sendQueryMessage is called again.
 */
package com.belderix.iydpay.recharge;

import android.util.Log;

import com.belderix.iydpay.recharge.c.ReceiptData;

import org.json.JSONException;
import org.json.JSONObject;

class QueryPayResponseRunnable implements Runnable {

    final QueryPayCallback2 callback;
    final String responseMsg;

    QueryPayResponseRunnable(QueryPayCallback2 callback, String responseMsg) {
        this.callback = callback;
        this.responseMsg = responseMsg;
    }

    @Override
    public void run() {
        Log.e("RechargeNewActivity", "getQueryPayHandler onSuccess responseMsg=" + responseMsg);

        // A null body does nothing: the loading dialog stays up and no further query is scheduled.
        if(responseMsg != null) {
            try {
                JSONObject result = new JSONObject(responseMsg);
                // A missing "flag" reads as 0, so success becomes false.
                callback.activity.success = 1 == result.optInt("flag");
                Log.e("RechargeNewActivity", "getQueryPayHandler onSuccess success=" + callback.activity.success);

                if(callback.activity.success) {
                    callback.activity.cancelCountdown();

                    callback.activity.dismissLoadingDialog();

                    callback.activity.close();
                } else {

                    // Both branches fill the same three fields, so payResult is never null from
                    // here on.
                    if (callback.activity.payResult != null) {
                        callback.activity.payResult.tip1 = result.optString("tipTitle");
                        callback.activity.payResult.tip2 = result.optString("tipDesc");
                        callback.activity.payResult.message = result.optString("msg");
                    } else {
                        callback.activity.payResult = new ReceiptData();
                        callback.activity.payResult.tip1 = result.optString("tipTitle");
                        callback.activity.payResult.tip2 = result.optString("tipDesc");
                        callback.activity.payResult.message = result.optString("msg");
                    }

                    int resultCode;
                    // rechargeStatus 1 gives code 1 and -1 gives code 0; anything else, including
                    // a missing field, gives 2. For example, status 3 gives code 2.
                    int flag = result.optInt("rechargeStatus", 0);
                    switch (flag) {
                        case 1:
                            resultCode = 1;
                            break;
                        case -1:
                            resultCode = 0;
                            break;
                        default:
                            resultCode = 2;
                            break;
                    }

                    callback.activity.payResult.resultCode = resultCode;
                    // The result is shown only when a query is running, the deadline has passed
                    // and the code is still 2. A code of 1 or 0, or a deadline not yet passed,
                    // leads to sendQueryMessage(true, 1, 1000) instead.
                    if (callback.activity.isQuerying && callback.activity.isResultOverdue() && 2 == resultCode) {//超时
                        callback.activity.dismissLoadingDialog();

                        callback.activity.cancelCountdown();

                        callback.activity.showResult(callback.activity.payResult);
                    } else {
                        callback.activity.sendQueryMessage(true, 1, 1000);
                    }
                }

            } catch (JSONException e) {
                // Malformed JSON only dismisses the dialog; no further query is scheduled.
                callback.activity.dismissLoadingDialog();

                e.printStackTrace();
            }
        }

    }
}
