/*
 * Applies an order response to the StorePayActivity reached through the callback. It first ends
 * the refresh state of refreshScrollView and dismisses the loading dialog, then either shows an
 * empty recharge list or stores the response, parses it and shows the parsed recharge info.
 */
package com.belderix.iydpay.recharge.store;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderResponseTask implements Runnable {
    final StorePayCallback queryTask;
    final String responseJson;

    OrderResponseTask(StorePayCallback queryTask, String responseJson) {
        this.queryTask = queryTask;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        this.queryTask.activity.refreshScrollView.onRefreshComplete();
        this.queryTask.activity.dismissLoadingDialog();
        // A null or empty response, or any parseable response whose flag is not 1 (a missing flag
        // reads as 0), leads to showRechargeList(null).
        if (TextUtils.isEmpty(this.responseJson)) {
            this.queryTask.activity.showRechargeList(null);
            return;
        }
        try {
            if (new JSONObject(this.responseJson).optInt("flag") != 1) {
                this.queryTask.activity.showRechargeList(null);
                return;
            }
        } catch (JSONException e) {
            // an unparsable response still goes on to the parsers below
            e.printStackTrace();
        }
        // The raw text is stored first because both parsers read it from rechargeData;
        // parseStoreOrderData returns null only for empty input, which returned above, so payInfo
        // is non-null here.
        this.queryTask.activity.rechargeData = this.responseJson;
        this.queryTask.activity.payConfig = StoreDataParser.parseOrderInfo(this.queryTask.activity.rechargeData);
        this.queryTask.activity.payInfo = StoreDataParser.parseStoreOrderData(this.queryTask.activity.rechargeData);
        this.queryTask.activity.showRechargeList(this.queryTask.activity.payInfo.rechargeInfo);
    }
}
