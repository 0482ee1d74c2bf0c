/*
 * Handles the warm recharge activity's UI messages on the given looper: 524546 shows the pay
 * result, 524547 resets vouchers when they are not enough and refreshes prices, and 524545 builds
 * and sends the pay query, whose reply goes to createNetCallback's callback. Other codes are
 * ignored.
 */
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

class WarmUiHandler extends Handler {
    final RechargeWarmActivity activity;

    WarmUiHandler(RechargeWarmActivity activity,
                  Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 524546: {
                Log.e("RechargeQuick",
                        "mUiHandler WHAT_ENTRY_RESULT");

                activity.showPayResult(activity.payResult);

                break;
            }
            case 524547: {
                if (!activity.isVoucherEnough()) {
                    // vouchersData is cleared before updateVouchers re-renders from warmInfo.
                    activity.vouchersData = null;
                    activity.updateVouchers(activity.warmInfo);
                }
                activity.refreshPriceDisplay();
                break;
            }
            case 524545: {
                Log.e("RechargeQuick", "mUiHandler WHAT_QUERY");

                // The query is skipped only when both conditions hold.
                if (activity.waitingQuickResult
                        && activity.isQuickResultTimeout()) {
                    break;
                }

                // The first billing entry's type is the default recharge type; a null entry leaves
                // it empty.
                INFO_BILLING billInfo = activity.warmInfo.billing.billing
                        .get(0);
                String recharge = "";

                if (billInfo != null) {
                    recharge = billInfo.type;
                }
                String receiptData = "";
                // A receipt that fails to parse leaves receipt empty and the billing type in
                // place; otherwise its type field overrides it, e.g. {"type":"x"} sends
                // rechargeType x.
                try {
                    JSONObject data = new JSONObject(activity.payResult.receipt);
                    receiptData = data.optString("receipt_data", "");
                    recharge = data.optString("type", recharge);
                } catch (Exception e) {
                }

                Map<String, String> params = new HashMap<>();
                params.put("tag", "169");
                params.put("orderId", activity.quickRechargeData.orderId);
                params.put("receipt", receiptData);
                params.put("rechargeType", recharge);
                params.put("verifyNum", "1");
                // user_id and user carry the same stored id, or an empty string when none is
                // saved.
                params.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
                params.put("user", Prefs.getString(SPKey.USER_ID, ""));
                activity.mApp.getSettingsManager().getWithoutCache(ApiUrls.URL, RechargeActivityQuick.class,
                        "TAG_QUERY_PAY", params,
                        activity.createNetCallback());

                break;
            }
        }
    }
}
