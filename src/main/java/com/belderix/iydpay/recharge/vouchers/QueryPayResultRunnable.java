/*
 * Applies one pay-result query reply on the UI thread. A flag of 1 means success: it stops the
 * query timer, dismisses the loading dialog and closes the activity. Otherwise it copies the tip,
 * message and balance text into payResult and maps rechargeStatus to a result code. It then either
 * reports and closes, when the window has passed with no decision, or asks the activity for
 * another query. A null reply does nothing, and an unparseable one only dismisses the dialog.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.content.Intent;
import android.util.Log;

import com.torredex.IydCardCouponActivity;
import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.RechargeNewActivity;
import com.belderix.iydpay.recharge.c.ReceiptData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UI-thread runnable that consumes the result of the pay-result query,
 * sets {@code activity.payResult} fields, and either closes the
 * activity or schedules another query.
 */
class QueryPayResultRunnable implements Runnable {

    final QueryPayCallback outer;
    final String responseMsg;

    QueryPayResultRunnable(QueryPayCallback outer, String responseMsg) {
        this.outer = outer;
        this.responseMsg = responseMsg;
    }

    @Override
    public void run() {
        Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess");
        if (responseMsg != null) {
            Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess responseMsg="
                    + responseMsg);
            try {
                JSONObject json = new JSONObject(responseMsg);
                outer.activity.success = 1 == json.optInt("flag");
                Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess responseMsg="
                        + outer.activity.success);
                if (outer.activity.success) {
                    outer.activity.cancelQueryTimer();
                    outer.activity.dismissLoadingDialog();
                    outer.activity.close();
                } else {
                    // A new ReceiptData is created if none exists yet, so the field writes below
                    // cannot hit null.
                    if (outer.activity.payResult == null) {
                        outer.activity.payResult = new ReceiptData();
                    }
                    outer.activity.payResult.tip1 = json.optString("tipTitle");
                    outer.activity.payResult.tip2 = json.optString("tipDesc");
                    outer.activity.payResult.message = json.optString("msg");
                    // The remaining-balance text is updated from every non-success reply, before
                    // the outcome is known.
                    outer.activity.remainingView.setText(json.optString("remainPointStr"));

                    int status;
                    // -1 maps to 0, 1 maps to 1 and any other value maps to 2; a missing key
                    // defaults to 0, so a reply without rechargeStatus gives status 2, the
                    // undecided case.
                    switch (json.optInt("rechargeStatus", 0)) {
                        case -1:
                            status = 0;
                            break;
                        case 1:
                            status = 1;
                            break;
                        default:
                            status = 2;
                            break;
                    }
                    outer.activity.payResult.resultCode = status;

                    // result window is over and the status is still undecided → report and close
                    if (outer.activity.isQuerying
                            && outer.activity.isResultTimeout()
                            && 2 == status) {
                        Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess 11111111");
                        outer.activity.dismissLoadingDialog();
                        outer.activity.cancelQueryTimer();
                        // After the receipt is reported, the activity finishes and broadcasts the
                        // close actions of the other recharge screen and the card-coupon screen.
                        outer.activity.handlePayReceipt(outer.activity.payResult);
                        outer.activity.finish();
                        Intent closeIntent = new Intent();
                        closeIntent.setAction(RechargeNewActivity.closeAction);
                        outer.activity.sendBroadcast(closeIntent);
                        Intent couponCloseIntent = new Intent();
                        couponCloseIntent.setAction(IydCardCouponActivity.CLOSE_ACTION);
                        outer.activity.sendBroadcast(couponCloseIntent);
                        outer.activity.overridePendingTransition(
                                AppResources.AnimRes.slide_left_in,
                                AppResources.AnimRes.slide_right_out);
                    } else {
                        Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess 222222");
                        // Every other case takes this path: still inside the window, not querying,
                        // or a decided status of 0 or 1. So a reply that is not a success but has
                        // a decided status also leads to another query.
                        outer.activity.sendQueryMessage(true, 1, 1000L);
                    }
                }
            } catch (JSONException e) {
                // A malformed reply dismisses the dialog, and no further query is scheduled from
                // this path.
                outer.activity.dismissLoadingDialog();
                e.printStackTrace();
            }
        }
    }
}
