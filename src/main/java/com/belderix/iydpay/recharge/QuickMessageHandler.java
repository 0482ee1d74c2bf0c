/*
 * Runs the quick activity's payment-query steps on the given looper. Code 524545 sends a pay
 * status query, and 524546 shows the pay result. Code 524547 stops the query timer, returns to the
 * first channel, scrolls to the top and refreshes.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ViewMeasurer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class QuickMessageHandler extends Handler {

    final RechargeActivityQuick quickActivity;

    QuickMessageHandler(RechargeActivityQuick a, Looper looper) {
        super(looper);
        quickActivity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 524545: {
                // Once a query is pending and its pay deadline has passed, further query messages
                // are dropped.
                if (quickActivity.queryPending && quickActivity.isPayDeadlinePassed()) {
                    break;
                }
                String strProductType = "";
                // The product type starts as the selected billing option's type, or empty when
                // none is selected.
                INFO_BILLING billing = quickActivity.getBillingOption(quickActivity.selectedChannelIndex, quickActivity.selectedBillIndex);
                if (billing != null) {
                    strProductType = billing.type;
                }
                String strReceipt = "";
                // receiptData is parsed as JSON. Its type field overrides the billing type, and
                // receipt_data supplies the receipt. If the data cannot be parsed, the receipt
                // stays empty and the billing type is kept.
                try {
                    JSONObject jsonObject = new JSONObject(quickActivity.receiptData);
                    strReceipt = jsonObject.optString("receipt_data", "");
                    strProductType = jsonObject.optString("type", strProductType);
                } catch (Exception e) {
                }
                Map<String, String> args = new HashMap<String, String>();
                args.put("tag", "169");
                args.put("orderId", quickActivity.orderId);
                args.put("receipt", strReceipt);
                args.put("rechargeType", strProductType);
                args.put("verifyNum", "1");
                // The user id from preferences is sent under both the user_id and user keys, and
                // is empty when none is stored.
                args.put("user_id", Prefs.getString(SPKey.USER_ID, ""));
                args.put("user", Prefs.getString(SPKey.USER_ID, ""));
                quickActivity.mApp.getSettingsManager().get(ApiUrls.URL, RechargeActivityQuick.class, "TAG_QUERY_PAY", args, quickActivity.createReceiptCallback());
            }
            break;
            case 524546:
                quickActivity.showPayResult();
                break;
            case 524547:
                quickActivity.stopQueryTimer();
                quickActivity.showSelectedChannel(quickActivity.getFirstLabelKey());
                ViewMeasurer.scrollToTop(quickActivity.scrollView);
                quickActivity.refresh();
                break;
            default:
                break;
        }
    }
}
