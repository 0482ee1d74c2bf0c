/*
 * Runs the detail screen's payment confirmation on the looper it is given. One message code sends
 * a pay-status query to the server. That query is built from the order id, the receipt held in
 * payResult and the billing type, and its reply goes to the callback the activity creates. The
 * other code hands the current payResult to handlePayResult once waiting has timed out.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belderix.iydpay.recharge.RechargeActivityQuick;
import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;

import org.json.JSONObject;

class VouchersDetailHandler extends Handler {

    final VouchersRechargeDetailActivity activity;

    VouchersDetailHandler(VouchersRechargeDetailActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            // ask the server whether the order has been paid
            case 524545: {
                // No query is sent when queryInProgress is set and isResultTimeout() reports true,
                // so no new request goes out after the wait has expired.
                if (activity.queryInProgress && activity.isResultTimeout()) {
                    return;
                }

                // The type of the chosen billing entry is the default rechargeType. It stays empty
                // if no billing entry has been picked yet.
                String rechargeType = "";
                INFO_BILLING billing = activity.billingInfo;
                if (null != billing) {
                    rechargeType = billing.type;
                }
                String receipt = "";

                // The receipt is parsed as JSON, and its receipt_data and type fields override the
                // defaults. A null payResult, a null receipt or malformed JSON is caught here,
                // leaving receipt empty and rechargeType at the billing type.
                try {
                    JSONObject jsonObject = new JSONObject(activity.payResult.receipt);
                    receipt = jsonObject.optString("receipt_data", "");
                    rechargeType = jsonObject.optString("type", rechargeType);
                } catch (Exception ignore) {
                }

                HashMap<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("tag", "169");
                paramsMap.put("orderId", activity.rechargeQuickData.orderId);
                paramsMap.put("receipt", receipt);
                paramsMap.put("rechargeType", rechargeType);
                paramsMap.put("verifyNum", "1");
                // Both user_id and user carry the same stored user id, which is empty when none is
                // saved.
                paramsMap.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
                paramsMap.put("user", Prefs.getString(SPKey.USER_ID, ""));
                // The reply is handled asynchronously by the activity's query callback, not by
                // this handler.
                activity.mApp.getSettingsManager().get(ApiUrls.URL, RechargeActivityQuick.class, "TAG_QUERY_PAY", paramsMap, activity.createQueryCallback());

                break;
            }

            // waiting for the result has timed out
            case 524546: {
                // This code is sent by the timer task after it moves resultDeadline to just before
                // the current time.
                activity.handlePayResult(activity.payResult);
                break;
            }
        }

    }
}
