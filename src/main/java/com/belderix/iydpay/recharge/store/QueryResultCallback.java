/*
 * Receives the payment-status query response for StoreResultActivity, records a result code and
 * message on the activity, and signals its handler. A failure sends message 524547, which
 * ResultHandler's default branch turns into resultcode 2, a cancelled query and a redraw; a
 * success always ends with message 524546, which draws the result.
 */
package com.belderix.iydpay.recharge.store;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONObject;

class QueryResultCallback extends RequestCallback {
    final StoreResultActivity resultActivity;

    QueryResultCallback(StoreResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onFailure(int statusCode, String responseMsg, Throwable error) {
        IydLog.i("StoreResultActivity", "RechargeActivityResult getQueryResult onFailure");
        this.resultActivity.handler.sendEmptyMessage(524547);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String responseMsg) {
        int payStatus;
        try {
            IydLog.i("StoreResultActivity", "RechargeActivityResult getQueryResult onSuccess responseMsg = " + responseMsg);
            // A null body leaves resultcode and resultText as they were.
            if (responseMsg != null) {
                JSONObject json = new JSONObject(responseMsg);
                // payStatus 1 gives 524549, 0 or an absent key gives 524550, and any other value,
                // such as 2, gives 524551.
                payStatus = json.optInt("payStatus");
                if (payStatus == 1) {
                    this.resultActivity.resultcode = 524549;
                } else if (payStatus == 0) {
                    this.resultActivity.resultcode = 524550;
                } else {
                    this.resultActivity.resultcode = 524551;
                }
                this.resultActivity.resultText = json.optString("payMsg");
            }
        } catch (Exception e) {
            // Unparseable JSON is treated the same as payStatus 0.
            this.resultActivity.resultcode = 524550;
        }
        this.resultActivity.handler.sendEmptyMessage(524546);
    }
}
