/*
 * Turns the billing.verifyReceipt reply for PayTypeChecker.queryReceipt into a flat JSON result
 * for the QueryCallback. The server status is mapped to a client status. message, tip1, tip2 and
 * transation_id are taken from the errors or messages array, depending on that status. A network
 * failure or a malformed reply yields onQueryResult(null, null); otherwise the callback gets the
 * built JSON plus the raw reply.
 */
package com.belderix.iydpay.paymgr.core;

import android.util.Log;

import com.belderix.iydpay.paymgr.QueryCallback;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONObject;

class ReceiptQueryCallback extends RequestCallback {
    final PayTypeChecker payManager;
    final QueryCallback callback;
    final String receipt;

    ReceiptQueryCallback(PayTypeChecker payTypeChecker, QueryCallback callback, String receipt) {
        payManager = payTypeChecker;
        this.callback = callback;
        this.receipt = receipt;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        callback.onQueryResult(null, null);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String result) {
        try {
            JSONObject json = new JSONObject(result);
            String message = null;
            String tip1 = null;
            String tip2 = null;
            String transation_id = null;
            // Client status stays 0 for server 200. Server 0 maps to 1, 204 to 2, 500 to -1, and
            // any other server status to 500.
            int status = 0;
            // A reply without an integer status throws and is reported as (null, null).
            switch (json.getInt("status")) {
                // Server status 200 takes its text from errors[0], so it is not reported as
                // success. errors[0].message must exist; otherwise the catch reports (null, null).
                case 200:
                    message = json.getJSONArray("errors").getJSONObject(0)
                            .getString("message");
                    tip1 = json.getJSONArray("errors").getJSONObject(0)
                            .optString("tip1", null);
                    tip2 = json.getJSONArray("errors").getJSONObject(0)
                            .optString("tip2", null);
                    // transation_id is optional here: it is read from the first messages element
                    // only when a messages array exists.
                    transation_id = json.has("messages") ? json.getJSONArray("messages").getJSONObject(0)
                            .optString("transation_id", null) : null;
                    payManager.logInfo("[ iydpay ] result_message:" + message + " ,result_tip1:" + tip1 + "result_tip2" + tip2);
                    break;
                // Server 500 carries no text, so the message is empty and no tips or order id are
                // added.
                case 500:
                    status = -1;
                    message = "";
                    break;
                // Server 0 reads everything from messages[0]. Its message is required, while the
                // tips and transation_id may be missing.
                case 0:
                    status = 1;
                    message = json.getJSONArray("messages").getJSONObject(0)
                            .getString("message");
                    tip1 = json.getJSONArray("messages").getJSONObject(0)
                            .optString("tip1", null);
                    tip2 = json.getJSONArray("messages").getJSONObject(0)
                            .optString("tip2", null);
                    transation_id = json.getJSONArray("messages").getJSONObject(0)
                            .optString("transation_id", null);
                    IydLog.d("[ iydpay ] result_message:" + message + " ,result_tip1:" + tip1 + "result_tip2" + tip2);
                    payManager.logInfo("[ iydpay ] result_message:" + message + " ,result_tip1:" + tip1 + "result_tip2" + tip2);
                    break;
                // 204 is reported as status 2, with its text taken from errors[0] as in the 200
                // case.
                case 204:
                    status = 2;
                    message = json.getJSONArray("errors").getJSONObject(0)
                            .getString("message");
                    tip1 = json.getJSONArray("errors").getJSONObject(0)
                            .optString("tip1", null);
                    tip2 = json.getJSONArray("errors").getJSONObject(0)
                            .optString("tip2", null);
                    transation_id = json.has("messages") ? json.getJSONArray("messages").getJSONObject(0)
                            .optString("transation_id", null) : null;
                    payManager.logInfo("[ iydpay ] result_message:" + message + " ,result_tip1:" + tip1 + "result_tip2" + tip2);
                    break;
                // Unlisted server statuses become client status 500, which is distinct from server
                // 500, which maps to -1.
                default:
                    status = 500;
                    message = "";
                    break;
            }

            // message is always present; tip1, tip2 and orderId appear only when found, with
            // transation_id renamed to orderId. The original receipt and the mapped status follow.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("message", message);
            if (tip1 != null) {
                jsonObject.put("tip1", tip1);
            }
            if (tip2 != null) {
                jsonObject.put("tip2", tip2);
            }
            if (transation_id != null) {
                jsonObject.put("orderId", transation_id);
            }
            jsonObject.put("receipt", receipt);
            jsonObject.put("status", status);
            payManager.logInfo("[ iydpay ] result_message:" + message + " ,result_tip1:" + tip1 + "result_tip2" + tip2);
            Log.i("PayQuery", "查询返回:" + message + " ,result_tip1:" + tip1 + "result_tip2" + tip2 + " transation_id:" + transation_id);
            // The raw server reply is passed as the second argument.
            callback.onQueryResult(jsonObject.toString(), result);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onQueryResult(null, null);
        }
    }
}
