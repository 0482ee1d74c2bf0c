/*
 * Handles the prepaid card payment response: it stores the receipt, message and tips on the
 * activity, then posts message 11 with the server status as both arguments.
 */
package com.belderix.iydpay.paymgr.core;

import org.json.JSONObject;

import com.belderix.iydtools.net.RequestCallback;

class PrepaidCardCallback extends RequestCallback {

    final IydpayActivity activity;

    PrepaidCardCallback(IydpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        // A network failure posts status 1, the same value used when the body cannot be parsed.
        activity.handler.obtainMessage(11, 1, 1).sendToTarget();
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // status, receipt_data and message are required, and a missing one ends in the status
            // 1 path; tip1 and tip2 fall back to null.
            int status = jsonObject.getInt("status");

            JSONObject result = new JSONObject();
            result.put("type", "prepaid_card");
            result.put("receipt_data", jsonObject.getString("receipt_data"));
            activity.receiptData = result.toString();
            activity.message = jsonObject.getString("message");

            activity.tip1 = jsonObject.optString("tip1", null);
            activity.tip2 = jsonObject.optString("tip2", null);

            activity.handler.obtainMessage(11, status, status).sendToTarget();
        } catch (Exception e) {
            activity.handler.obtainMessage(11, 1, 1).sendToTarget();
            e.printStackTrace();
        }
    }
}
