/*
 * Turns the server's reply to a pay-result query into a JSON summary for a PayCallback. On success
 * the raw body is saved to a file under the app root, and the numeric status is remapped. The
 * message, tips and order id come from the first entry of the "messages" or "errors" array. The
 * summary adds the receipt given at construction and goes to the callback with the raw body. A
 * network failure, or any parse error along the way, reports null for both arguments instead.
 */
package com.belderix.iydpay.paymgr.newpay;

import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import okhttp3.Headers;

import org.json.JSONObject;

final class QueryResultCallback extends RequestCallback {

    final PayCallback callback;
    final String receipt;

    QueryResultCallback(PayCallback callback, String receipt) {
        this.callback = callback;
        this.receipt = receipt;
    }

    @Override
    public void onFailure(int code, String message, Throwable throwable) {
        // A network failure carries no result, so the callback always sees (null, null) here.
        callback.onPayResult(null, null);
    }

    @Override
    public void onSuccess(int code, Headers header, String body) {
        try {
            JSONObject json = new JSONObject(body);

            String message = "";
            String tip1 = null;
            String tip2 = null;
            String orderId = null;
            // getInt throws when "status" is absent or not numeric, which lands in the catch below
            // and yields (null, null).
            int state = json.getInt("status");
            FileUtil.writeStringToFile(body, StoragePaths.getAppRoot() + "result");

            // map the server status to the pay result status
            switch (state) {
                // Example: status 0 becomes 1, with its text taken from messages[0]. A reply with
                // status 0 but no "messages" array throws and is reported as (null, null).
                case 0:
                    state = 1;
                    message = json.getJSONArray("messages").getJSONObject(0).getString("message");
                    tip1 = json.getJSONArray("messages").getJSONObject(0).optString("tip1", null);
                    tip2 = json.getJSONArray("messages").getJSONObject(0).optString("tip2", null);
                    orderId = json.getJSONArray("messages").getJSONObject(0).optString("transation_id", null);
                    IydLog.d("[ iydpay ] result_message:" + message + " ," + "result_tip1:" + tip1 + "result_tip2" + tip2);
                    break;
                case 204:
                    state = 2;
                    message = json.getJSONArray("errors").getJSONObject(0).getString("message");
                    tip1 = json.getJSONArray("errors").getJSONObject(0).optString("tip1", null);
                    tip2 = json.getJSONArray("errors").getJSONObject(0).optString("tip2", null);
                    // The order id is still read from "messages" here when the reply carries that
                    // array; otherwise it stays null.
                    orderId = json.has("messages") ? json.getJSONArray("messages").getJSONObject(0).optString("transation_id", null) : null;
                    IydLog.d("[ iydpay ] result_message:" + message + " ," + "result_tip1:" + tip1 + "result_tip2" + tip2);
                    break;
                case 200:
                    state = 0;
                    message = json.getJSONArray("errors").getJSONObject(0).getString("message");
                    tip1 = json.getJSONArray("errors").getJSONObject(0).optString("tip1", null);
                    tip2 = json.getJSONArray("errors").getJSONObject(0).optString("tip2", null);
                    orderId = json.has("messages") ? json.getJSONArray("messages").getJSONObject(0).optString("transation_id", null) : null;
                    IydLog.d("[ iydpay ] result_message:" + message + " ," + "result_tip1:" + tip1 + "result_tip2" + tip2);
                    break;
                // 500 becomes -1 and any unlisted status becomes 500. Both leave message empty and
                // add no tip or order id.
                case 500:
                    state = -1;
                    break;
                default:
                    state = 500;
            }


            // Optional fields are added only when found, so consumers must treat tip1, tip2 and
            // orderId as possibly absent. Message and status are always present.
            JSONObject result = new JSONObject();
            result.put("message", message);
            if (tip1 != null) {
                result.put("tip1", tip1);
            }
            if (tip2 != null) {
                result.put("tip2", tip2);
            }
            if (orderId != null) {
                result.put("orderId", orderId);
            }
            result.put("receipt", receipt);
            result.put("status", state);

            IydLog.d("[ iydpay ] result_message:" + message + " ," + "result_tip1:" + tip1 + "result_tip2" + tip2);
            IydLog.d("GKF", "查询返回:" + message + " ," + "result_tip1:" + tip1 + "result_tip2" + tip2 + " transation_id:" + orderId);

            // The callback gets the built summary and the untouched server body.
            callback.onPayResult(result.toString(), body);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onPayResult(null, null);
        }

    }
}
