package com.belderix.iydpay.recharge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handler on the supplied looper that drives the quick-recharge result flow. 524546 opens the
 * result page. 524545 sends one pay-state query whose response goes to the activity's query
 * callback. Other message codes are ignored.
 */
class RechargeUiHandler extends Handler {

    final RechargeNewActivity activity;

    RechargeUiHandler(RechargeNewActivity activity, Looper l) {
        super(l);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 524546: // entry result
                Log.e("RechargeQuick", "mUiHandler WHAT_ENTRY_RESULT");
                activity.openResultPage(activity.payResult);
                break;
            case 524545: // query pay state
                Log.e("RechargeQuick", "mUiHandler WHAT_QUERY");
                // Once re-query is on and the wait is over, no more query requests are sent.
                if (activity.shouldRequery && activity.isQuickWaitOver()) {
                    return;
                }

                String billing = "";
                String type = "";
                // The recharge type starts from the selected billing's type and is replaced by the
                // receipt's "type" when present.
                INFO_BILLING selected = activity.billingInfo;
                if (selected != null) {
                    type = selected.type;
                }

                // Any exception, such as a null payResult or a receipt that is not JSON, leaves
                // billing empty and keeps the fallback type. For example, receipt
                // {"receipt_data":"abc"} gives billing "abc" and the billing info's type.
                try {
                    JSONObject json = new JSONObject(activity.payResult.receipt);
                    billing = json.optString("receipt_data", "");
                    type = json.optString("type", type);
                } catch (Exception ignore) { }

                Map<String, String> params = new HashMap<String, String>();
                params.put("tag", "169");
                params.put("orderId", activity.quickRechargeData.orderId);
                params.put("receipt", billing);
                params.put("rechargeType", type);
                params.put("verifyNum", "1");
                // The stored user id is sent under both "user_id" and "user"; when it is unset,
                // both are empty strings.
                params.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
                params.put("user", Prefs.getString(SPKey.USER_ID, ""));
                // A new query callback is created for each request.
                activity.mApp.getSettingsManager().get(ApiUrls.URL, RechargeActivityQuick.class, "TAG_QUERY_PAY", params, activity.createQueryCallback());
                break;
        }

    }
}
