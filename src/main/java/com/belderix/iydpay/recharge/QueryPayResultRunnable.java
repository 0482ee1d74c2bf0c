/*
 * Interprets a pay-state query response on the UI thread. A flag of 1 marks success, stops quick
 * polling and closes the activity. Otherwise it fills the shared payResult with the tip texts, the
 * message and a mapped result code, and shows the remaining points. It then either opens the
 * result page when re-query is on, the wait is over and the code is 2, or sends another query. A
 * null body changes nothing.
 */
package com.belderix.iydpay.recharge;

import android.util.Log;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.c.ReceiptData;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONException;
import org.json.JSONObject;

class QueryPayResultRunnable implements Runnable {

    final QueryPayCallback callback;

    final String responseMsg;

    QueryPayResultRunnable(QueryPayCallback callback, String responseMsg) {
        this.callback = callback;
        this.responseMsg = responseMsg;
    }

    @Override
    public void run() {
        Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess");
        if (responseMsg != null) {
            Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess responseMsg=" + responseMsg);
            String remainingStr;
            try {
                JSONObject json = new JSONObject(responseMsg);
                int rechargeStatus;
                // optInt returns 0 for a missing flag, so a response without "flag" counts as not
                // successful.
                callback.activity.success = (1 == json.optInt("flag"));
                Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess responseMsg=" + callback.activity.success);
                if (callback.activity.success) {
                    callback.activity.cancelQuickPoll();
                    callback.activity.dismissLoadingDialog();
                    callback.activity.close();
                } else {
                    // payResult is created only when absent, so an existing one keeps fields such
                    // as its receipt and only the fields below are overwritten.
                    if (callback.activity.payResult == null) {
                        callback.activity.payResult = new ReceiptData();
                    }
                    callback.activity.payResult.tip1 = json.optString("tipTitle");
                    callback.activity.payResult.tip2 = json.optString("tipDesc");
                    callback.activity.payResult.message = json.optString("msg");

                    remainingStr = json.optString("remainPointStr");
                    if (IydLog.getSendEnabled()) {
                        // When IydLog.getSendEnabled() is true, both unit words are replaced by
                        // their string resources, each preceded by a space.
                        remainingStr = remainingStr.replace("阅点", " " + callback.activity.getString(AppResources.StringRes.str_token_unit));
                        remainingStr = remainingStr.replace("礼券", " " + callback.activity.getString(AppResources.StringRes.str_promo_token_unit));
                    }
                    callback.activity.remainingView.setText(remainingStr);

                    // Mapping: 1 stays 1, -1 becomes 0, and 0 or any other value becomes 2. A
                    // missing field defaults to 0 and so also gives 2.
                    rechargeStatus = json.optInt("rechargeStatus", 0);
                    switch (rechargeStatus) {
                        case 1:
                            rechargeStatus = 1;
                            break;
                        case 0:
                            rechargeStatus = 2;
                            break;
                        case -1:
                            rechargeStatus = 0;
                            break;
                        default:
                            rechargeStatus = 2;
                    }
                    callback.activity.payResult.resultCode = rechargeStatus;

                    // Only this combination opens the result page. Every other case, including
                    // code 1 or 0 after the wait, sends another query.
                    if (callback.activity.shouldRequery && callback.activity.isQuickWaitOver() && (2 == rechargeStatus)) {
                        Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess 11111111");
                        callback.activity.dismissLoadingDialog();
                        callback.activity.cancelQuickPoll();
                        callback.activity.openResultPage(callback.activity.payResult);
                        callback.activity.finish();
                        callback.activity.overridePendingTransition(AppResources.AnimRes.slide_left_in, AppResources.AnimRes.slide_right_out);
                    } else {
                        Log.e("RechargeQuick", "mUiHandler getQueryPayHandler onSuccess 222222");
                        // This keeps the poll going. The handler's query case sends nothing once
                        // re-query is on and the wait is over.
                        callback.activity.sendQuery(true, 1, 1000l);
                    }
                }
            } catch (JSONException e) {
                // An unparsable body dismisses the dialog and schedules no further query from this
                // response.
                callback.activity.dismissLoadingDialog();
                e.printStackTrace();
            }
        }
    }
}
