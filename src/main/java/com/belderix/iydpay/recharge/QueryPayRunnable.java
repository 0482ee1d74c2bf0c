/*
 * Processes one pay-result query reply, given as a JSON string, against the activity reached
 * through its QueryPayCallback3 owner. A flag of 1 ends the wait: the timer is cancelled, the
 * loading dialog closed and the activity closed. Otherwise the tip, message and remaining points
 * are copied into the activity's ReceiptData and on-screen text. rechargeStatus is then mapped to
 * a result code, which decides between showing the receipt and finishing or querying again.
 */
package com.belderix.iydpay.recharge;

import android.util.Log;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.c.ReceiptData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询支付结果
 */
class QueryPayRunnable implements Runnable {

    final QueryPayCallback3 owner;
    final String            responseMsg;

    QueryPayRunnable(QueryPayCallback3 queryPayCallback3, String responseMsg) {
        this.owner = queryPayCallback3;
        this.responseMsg = responseMsg;
    }

    @Override
    public void run() {
        // The result code defaults to 2 and keeps it for any rechargeStatus other than 1 or -1,
        // including a missing field.
        int i = 2;
        Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess");
        // A null reply is ignored entirely, leaving the dialog and timer as they were.
        if (responseMsg != null) {
            Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess responseMsg=" + responseMsg);
            try {
                JSONObject object = new JSONObject(responseMsg);
                // optInt gives 0 for a missing or non-numeric flag, so such replies count as not
                // successful.
                owner.activity.success = 1 == object.optInt("flag");
                Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess responseMsg=" + owner.activity.success);
                if (owner.activity.success) {
                    owner.activity.cancelQuickTimer();
                    owner.activity.dismissLoadingDialog();
                    owner.activity.close();
                } else {
                    // The ReceiptData is created once and reused, so each reply overwrites the
                    // fields from the previous poll.
                    if (owner.activity.payResult == null) {
                        owner.activity.payResult = new ReceiptData();
                    }

                    owner.activity.payResult.tip1 = object.optString("tipTitle");
                    owner.activity.payResult.tip2 = object.optString("tipDesc");
                    owner.activity.payResult.message = object.optString("msg");
                    owner.activity.quickRemaining.setText(object.optString("remainPointStr"));

                    // Example: rechargeStatus 1 gives code 1, -1 gives 0, and 0 or a missing field
                    // keeps 2.
                    switch (object.optInt("rechargeStatus", 0)) {
                        case 1:
                            i = 1;
                            break;
                        case -1:
                            i = 0;
                            break;
                    }

                    owner.activity.payResult.resultCode = i;
                    // Polling stops and the receipt is shown only when the code is 2, the activity
                    // is still waiting and the quick-result timer has run out. Codes 0 and 1, or
                    // any reply before the timeout, schedule another query one second later.
                    if (owner.activity.waitingQuickResult && owner.activity.isQuickResultTimeout() && 2 == i) {
                        Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess 11111111");
                        // 查询金额超时，显示Receipt界面
                        owner.activity.dismissLoadingDialog();
                        owner.activity.cancelQuickTimer();
                        owner.activity.showPayResult(owner.activity.payResult);
                        owner.activity.finish();
                        owner.activity.overridePendingTransition(AppResources.AnimRes.slide_left_in, AppResources.AnimRes.slide_right_out);
                    } else {
                        Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess 222222");
                        // 继续查询金额
                        owner.activity.queryQuickResult(true, 1, 1000);
                    }
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON only closes the loading dialog; no further query
                // is scheduled here.
                owner.activity.dismissLoadingDialog();
                e.printStackTrace();
            }
        }
    }
}
