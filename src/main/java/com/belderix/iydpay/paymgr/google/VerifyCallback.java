/*
 * Handles the server reply to a batch re-verification sent by GooglePayVerifyReceiver and rewrites
 * the local purchase store from it. When flag is 1 the whole file is deleted. Otherwise the
 * reply's data array names, by developerPayload, the purchases to keep, and only the matching
 * records from the sent list are saved. A request failure is only logged and leaves the stored
 * file untouched.
 */
package com.belderix.iydpay.paymgr.google;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

import com.belderix.iydtools.net.RequestCallback;

class VerifyCallback extends RequestCallback {

    final GooglePayVerifyReceiver receiver;

    /**
     * The records that were sent, held as a raw List and cast to PurchaseRecord when matching.
     */
    final List purchases;

    VerifyCallback(GooglePayVerifyReceiver receiver, List purchases){
        this.receiver = receiver;
        this.purchases = purchases;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        GooglePayUtils.printLog("GooglePayVerifyReceiver onReceive onSuccess s=" + s);


        // An empty body changes nothing, and any parse error, such as a missing flag or data key,
        // is caught and also leaves the file as it was.
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject json = new JSONObject(s);
                int flag = json.getInt("flag");
                if (flag == 1) {//校验成功
                    GooglePayUtils.printLog("GooglePayVerifyReceiver onReceive flag == 1");
                    GooglePayUtils.deletePurchaseFile();
                } else {//校验失败，保留服务器返回的记录


                    GooglePayUtils.printLog("GooglePayVerifyReceiver onReceive flag != 1");
                    List<PurchaseRecord> saveList = new ArrayList<PurchaseRecord>();

                    JSONArray googleArray = json.getJSONArray("data");
                    GooglePayUtils.printLog("GooglePayVerifyReceiver onReceive googleArray =" + googleArray.toString());
                    if (googleArray != null && googleArray.length() != 0) {
                        // For example, data [{developerPayload:p2}] checked against records p1 and
                        // p2 keeps only the p2 record; a payload listed twice in data adds that
                        // record twice.
                        for (int i = 0; i < googleArray.length(); i++) {
                            JSONObject object = googleArray.getJSONObject(i);
                            String payload = object.optString("developerPayload");
                            if (!TextUtils.isEmpty(payload)) {
                                for(PurchaseRecord item:(List<PurchaseRecord>) purchases){
                                    if(payload.equals(item.developerPayload)){
                                        saveList.add(item);
                                    }
                                }
                            }
                        }

                        // When nothing matches, or when the data array is empty, the file is
                        // deleted rather than kept.
                        if(saveList.size()!=0){
                            GooglePayUtils.printLog("GooglePayVerifyReceiver onReceive saveList size="+saveList.size());
                            GooglePayUtils.savePurchases(saveList);
                        }else{
                            GooglePayUtils.printLog("GooglePayVerifyReceiver onReceive saveList == 0");
                            GooglePayUtils.deletePurchaseFile();
                        }
                    } else {
                        GooglePayUtils.deletePurchaseFile();
                        GooglePayUtils.printLog("GooglePayVerifyReceiver onReceive googleArray = null");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        GooglePayUtils.printLog("GooglePayVerifyReceiver onReceive onFailure");
    }
}
