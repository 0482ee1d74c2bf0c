/*
 * Converts the card screen's setResult extras into a paymgr broadcast: the inner status picks the
 * outgoing status and error text, and the receipt strings are packed into a JSON object sent as
 * transfer_data.
 */
package com.belderix.iydpay.paymgr.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class CardResultHandler {
    public void handleCardResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Outgoing codes: inner 1 (success from PrepaidCardCallback) becomes 8, 2 becomes 4, and
        // anything else stays 3 with the failure text.
        int status = 3;
        Bundle bundle = null;
        String error = "";
        String receiptData = "";
        String receiptMessage = "";
        String receiptTip1 = "";
        String receiptTip2 = "";

        JSONObject receiptObj = new JSONObject();

        if (data != null) {
            bundle = data.getExtras();
        }

        int resultStatus;
        if (bundle != null) {
            // getInt gives 0 when status is absent, which falls into the default failure branch.
            resultStatus = bundle.getInt("status");

            receiptData = bundle.getString("receiptData");
            receiptMessage = bundle.getString("receiptMessage");
            receiptTip1 = bundle.getString("receiptTip1");
            receiptTip2 = bundle.getString("receiptTip2");

        } else {
            resultStatus = 3;
        }

        switch (resultStatus) {
            case 1:
                status = 8;
                break;
            case 2:
                status = 4;
                break;
            case 3:
                error = "付费失败";
                break;
            default:
                error = "付费失败";
                break;
        }

        // Null strings become "" so each receipt key is present; receiptData from
        // PrepaidCardCallback is itself JSON text and is stored as a string value, e.g.
        // {"receipt_data":"{\"type\":\"prepaid_card\",...}","receipt_message":...}.
        try {
            if (receiptMessage == null) {
                receiptMessage = "";
            }

            if ((receiptData != null)) {
                receiptObj.put("receipt_data", receiptData);
            } else {
                receiptData = "";
                receiptObj.put("receipt_data", receiptData);
            }

            if (receiptTip1 == null) {
                receiptTip1 = "";
            }

            if (receiptTip2 == null) {
                receiptTip2 = "";
            }

            receiptObj.put("receipt_message", receiptMessage);
            receiptObj.put("receipt_tip1", receiptTip1);
            receiptObj.put("receipt_tip2", receiptTip2);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent paymgrIntent = new Intent();
        paymgrIntent.putExtra("status", status);
        // The receipt JSON is sent on failure too; after onFailure all its values are empty
        // strings.
        paymgrIntent.putExtra("transfer_data", receiptObj.toString());
        paymgrIntent.putExtra("error", error);
        paymgrIntent.setAction("cn.velvinor.paymgr.action");
        paymgrIntent.setPackage(activity.getPackageName());
        activity.sendBroadcast(paymgrIntent);
    }
}
