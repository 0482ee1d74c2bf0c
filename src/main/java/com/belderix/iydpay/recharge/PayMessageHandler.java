/*
 * Drives payment result polling on the given looper for the detail screen. Message 524545 builds a
 * status query for the current order from the payment receipt and sends it through the settings
 * manager, with a callback made by the activity. Message 524546 shows whatever result the activity
 * holds now. PollTimerTask posts 524546 after moving the deadline into the past.
 */
package com.belderix.iydpay.recharge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PayMessageHandler extends Handler {
    final RechargeNewDetailActivity activity;

    PayMessageHandler(RechargeNewDetailActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 524545:
                // While a query is running and the deadline has passed, a query message is
                // dropped, so no request goes out.
                if (activity.isQuerying && activity.isResultOverdue()) {//超时
                    return;
                }

                String receiptData = "";
                String type = "";
                // The type starts as the selected billing's type and is replaced by the receipt's
                // "type" field when that field is present.
                INFO_BILLING billing = activity.selectedBilling;
                if (null != billing) {
                    type = billing.type;
                }
                // A missing or non-JSON receipt leaves receiptData empty and keeps the billing
                // type. The exception is swallowed, so the query is still sent.
                try {
                    JSONObject jsonObject = new JSONObject(activity.payResult.receipt);
                    receiptData = jsonObject.optString("receipt_data", "");
                    type = jsonObject.optString("type", type);
                } catch (Exception e) {
                }

                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("tag", "169");
                parameters.put("orderId", activity.rechargeQuick.orderId);
                parameters.put("receipt", receiptData);
                parameters.put("rechargeType", type);
                parameters.put("verifyNum", "1");
                // The stored user id goes into both "user_id" and "user", as an empty string when
                // none is stored.
                parameters.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
                parameters.put("user", Prefs.getString(SPKey.USER_ID, ""));
                activity.mApp.getSettingsManager().get(ApiUrls.URL, RechargeActivityQuick.class, "TAG_QUERY_PAY", parameters, activity.createQueryCallback());
                break;
            case 524546:
                activity.showResult(activity.payResult);
                break;
        }
    }
}
