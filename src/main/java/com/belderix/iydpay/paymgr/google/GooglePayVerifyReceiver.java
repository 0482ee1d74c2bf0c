/*
 * Resends locally stored purchases for server verification whenever this receiver gets a
 * broadcast. Each stored record is rebuilt into an {inapp_purchase_data, inapp_data_signature}
 * object. The resulting array goes to verifyPurchase with a VerifyCallback that holds the loaded
 * list, so the stored file can be rewritten from the server's reply.
 */
package com.belderix.iydpay.paymgr.google;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydtools.app.IydBaseReceiver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayVerifyReceiver extends IydBaseReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        GooglePayUtils.printLog("GooglePayVerifyReceiver onReceive 11111");
        List<PurchaseRecord> list = GooglePayUtils.loadPurchases();

        // With no stored purchases nothing is sent.
        if (list == null || list.size() == 0) {
            GooglePayUtils.printLog("GooglePayVerifyReceiver onReceive 22222");
        } else {
            JSONArray googlePayArray = new JSONArray();
            for (PurchaseRecord item : list) {
                try {
                    JSONObject json = new JSONObject();
                    // A record whose purchaseData is not valid JSON is skipped, so the array can
                    // be shorter than list, while VerifyCallback still receives the full list.
                    JSONObject purchaseData = new JSONObject(item.purchaseData);
                    json.put("inapp_purchase_data", purchaseData);
                    json.put("inapp_data_signature", item.dataSignature);
                    googlePayArray.put(json);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
            GooglePayUtils.printLog("GooglePayVerifyReceiver onReceive googlePayArray=" + googlePayArray);

            if (googlePayArray.length() == 0) {
                GooglePayUtils.printLog("GooglePayVerifyReceiver onReceive 33333");
            } else {
                GooglePayUtils.verifyPurchase(googlePayArray.toString(), new VerifyCallback(this,list), app);
            }
        }

    }
}
