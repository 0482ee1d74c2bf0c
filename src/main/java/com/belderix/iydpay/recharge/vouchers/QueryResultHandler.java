/*
 * Runs on the given looper and drives the pay-result polling. The query message builds a request
 * from the order id and any receipt in payResult, then sends it through the settings manager with
 * the activity's network callback. The entry-result message, which RefreshTimerTask sends, reports
 * payResult through handlePayReceipt.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.belderix.iydpay.recharge.RechargeActivityQuick;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * UI-thread handler for the polling query that waits for the server to
 * confirm payment.  The query message sends a pay query to the server
 * unless the result window has expired; the entry-result message
 * forwards to {@link VouchersRechargeActivity#handlePayResult}.
 */
class QueryResultHandler extends Handler {

    final VouchersRechargeActivity activity;

    QueryResultHandler(VouchersRechargeActivity host, Looper looper) {
        super(looper);
        this.activity = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 524545:
                Log.e("RechargeQuick", "mUiHandler WHAT_QUERY");
                // keep polling while inside the result window
                if (!activity.isQuerying || !activity.isResultTimeout()) {
                    // The recharge type starts as the billing info's type, or empty when billing
                    // is null, and a type found in the receipt JSON overrides it.
                    String rechargeType = "";
                    INFO_BILLING billing = activity.billingInfo;
                    if (billing != null) {
                        rechargeType = billing.type;
                    }

                    String receipt = "";
                    try {
                        // If payResult or its receipt is missing or is not JSON, the exception is
                        // swallowed and the request goes out with an empty receipt and the billing
                        // type.
                        JSONObject json = new JSONObject(activity.payResult.receipt);
                        receipt = json.optString("receipt_data", "");
                        rechargeType = json.optString("type", rechargeType);
                    } catch (Exception ignored) {
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("tag", "169");
                    // quickRechargeData must be set before polling, because its orderId is read
                    // here without a check.
                    map.put("orderId", activity.quickRechargeData.orderId);
                    map.put("receipt", receipt);
                    map.put("rechargeType", rechargeType);
                    map.put("verifyNum", "1");
                    // The user id from preferences is sent under both user_id and user, and is
                    // empty when unset.
                    map.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
                    map.put("user", Prefs.getString(SPKey.USER_ID, ""));
                    activity.mApp.getSettingsManager().getWithoutCache(ApiUrls.URL,
                            RechargeActivityQuick.class,
                            "TAG_QUERY_PAY", map,
                            activity.createNetCallback());
                }
                break;
            case 524546:
                Log.e("RechargeQuick", "mUiHandler WHAT_ENTRY_RESULT");
                activity.handlePayReceipt(activity.payResult);
                break;
        }
    }
}
