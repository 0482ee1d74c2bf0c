/*
 * Finishes the card input screen with the server's answer: a failed request returns status 3, and
 * a parsed reply returns status 1 with the receipt fields, which CardResultHandler reads.
 */
package com.belderix.iydpay.paymgr.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

import org.json.JSONObject;

class PrepaidCardCallback extends RequestCallback {
    final CardInputActivity activity;

    PrepaidCardCallback(CardInputActivity card_input_activity) {
        activity = card_input_activity;
    }

    public void onFailure(int httpCode, String methodName, Throwable throwable) {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        // The result code is RESULT_OK even here; the failure is carried only by status 3.
        data.putInt("status", 3);
        intent.putExtras(data);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public void onSuccess(int httpCode, Headers header, String data) {
        try {
            JSONObject jo = new JSONObject(data);
            // The value is not kept; the call only makes a reply without a numeric status jump to
            // the catch.
            jo.getInt("status");

            JSONObject receiptObj = new JSONObject();
            // Wraps the receipt as {"type":"prepaid_card","receipt_data":...} before passing it on
            // as a string.
            receiptObj.put("type", "prepaid_card");
            receiptObj.put("receipt_data", jo.getString("receipt_data"));
            String receiptData = receiptObj.toString();
            String receiptMessage = jo.getString("message");
            // tip1 and tip2 are optional and stay null when absent, while message and receipt_data
            // are required.
            String receiptTip1 = jo.optString("tip1", null);
            String receiptTip2 = jo.optString("tip2", null);

            Intent intent = new Intent();
            Bundle receiptExtras = new Bundle();
            receiptExtras.putString("receiptData", receiptData);
            receiptExtras.putString("receiptMessage", receiptMessage);
            receiptExtras.putString("receiptTip1",receiptTip1);
            receiptExtras.putString("receiptTip2",receiptTip2);
            receiptExtras.putInt("status", 1);
            intent.putExtras(receiptExtras);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) {
            // On any parse error no result is set and the screen stays open.
            e.printStackTrace();
        }
    }
}
