/*
 * Parses a pay-status reply and decides the next step. A flag of 1 stops the countdown, dismisses
 * the dialog and closes the activity. Otherwise the reply's tips, message and mapped status are
 * written into payResult. The runnable then either reports that result or asks for another poll.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.util.Log;

import com.belderix.iydpay.recharge.c.ReceiptData;

import org.json.JSONException;
import org.json.JSONObject;

class VouchersQueryPayResultRunnable implements Runnable {

    final VouchersQueryPayHttpCallback outer;
    final String responseMsg;

    VouchersQueryPayResultRunnable(VouchersQueryPayHttpCallback outer, String responseMsg) {
        this.outer = outer;
        this.responseMsg = responseMsg;
    }

    @Override
    public void run() {

        Log.e("RechargeNewActivity", "getQueryPayHandler onSuccess responseMsg=" + responseMsg);
        // A null response does nothing: the dialog stays up and no further poll is requested.
        if (null != responseMsg) {

            try {
                String response = responseMsg;
                JSONObject json = new JSONObject(response);
                // A missing flag reads as 0, so any value other than 1 counts as not paid.
                outer.activity.success = 1 == json.optInt("flag");
                Log.e("RechargeNewActivity", "getQueryPayHandler onSuccess success=" + outer.activity.success);
                if (outer.activity.success) {
                    outer.activity.cancelCountdown();
                    outer.activity.dismissLoadingDialog();
                    outer.activity.close();
                } else {
                    // payResult is created when absent, so the fields below always have a target.
                    if (null == outer.activity.payResult) {
                        outer.activity.payResult = new ReceiptData();
                    }

                    String tipTitle = json.optString("tipTitle");
                    String tipDesc = json.optString("tipDesc");
                    String msg = json.optString("msg");
                    int status = json.optInt("rechargeStatus", 0);
                    int resultCode;
                    // The server status is mapped to a result code: 1 stays 1, -1 becomes 0, and
                    // anything else becomes 2. A missing rechargeStatus reads as 0, so it also
                    // becomes 2.
                    switch (status) {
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

                    outer.activity.payResult.tip1 = tipTitle;
                    outer.activity.payResult.tip2 = tipDesc;
                    outer.activity.payResult.message = msg;
                    outer.activity.payResult.resultCode = resultCode;

                    // The result is reported only for code 2 while queryInProgress is set and the
                    // wait has timed out. Codes 0 and 1, and any code before the timeout, fall to
                    // the else branch.
                    if (outer.activity.queryInProgress && outer.activity.isResultTimeout() && 2 == resultCode) {
                        outer.activity.dismissLoadingDialog();
                        outer.activity.cancelCountdown();
                        outer.activity.handlePayResult(outer.activity.payResult);

                    } else {
                        // Any outcome not reported above asks for another poll through
                        // sendQueryMessage.
                        outer.activity.sendQueryMessage(true, 1, 1000L);
                    }

                }
            } catch (JSONException e) {
                outer.activity.dismissLoadingDialog();
                e.printStackTrace();
            }
        }
    }
}
