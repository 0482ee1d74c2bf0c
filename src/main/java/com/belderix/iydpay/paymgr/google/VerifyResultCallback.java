/*
 * Reports the server verification of one new purchase started from
 * BillingConnection.onActivityResult. A reply whose flag is 1 broadcasts status 2 and removes the
 * stored purchase with this developerPayload. Any other reply, including an unparsable body,
 * broadcasts status 3. A request failure also broadcasts status 3 and shows a toast, and each
 * broadcast reads owner.transferData at the moment the callback runs.
 */
package com.belderix.iydpay.paymgr.google;

import android.app.Activity;
import android.content.Intent;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

import org.json.JSONObject;

class VerifyResultCallback extends RequestCallback {
    final BillingConnection owner;
    final Activity activity;
    final String productId;
    final String developerPayload;
    VerifyResultCallback(BillingConnection owner, Activity activity, String productId, String developerPayload){
        this.owner = owner;
        this.activity = activity;
        this.productId = productId;
        this.developerPayload = developerPayload;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        GooglePayUtils.printLog("handlerActivityResult onFailure statusCode=" + i + " error=" + s);

        Intent intent_onFailure = new Intent("cn.velvinor.paymgr.action");
        intent_onFailure.setPackage(activity.getPackageName());
        intent_onFailure.putExtra("status", 3);
        intent_onFailure.putExtra("transferData", owner.transferData);
        ToastUtil.showShortToast(activity.getApplication(), activity.getString(AppResources.StringRes.str_google_verification_fail));
        activity.sendBroadcast(intent_onFailure);

    }

    @Override
    public void onSuccess(int i, Headers response, String s) {
        GooglePayUtils.printLog("handlerActivityResult onSuccess productId=" + productId);

        GooglePayUtils.printLog("handlerActivityResult onSuccess s=" + s);

        // Stays 0 when the body is not JSON or has no numeric flag, which leads to the status 3
        // branch.
        int flag = 0;
        try {
            flag = new JSONObject(s).optInt("flag");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent_onResponse = new Intent("cn.velvinor.paymgr.action");
        intent_onResponse.setPackage(activity.getPackageName());
        if (flag == 1) {
            intent_onResponse.putExtra("status", 2);
            // The locally saved purchase is dropped only on success; otherwise it stays for
            // GooglePayVerifyReceiver to resend.
            GooglePayUtils.removePurchasesByPayload(developerPayload);
        } else {
            intent_onResponse.putExtra("status", 3);
        }
        intent_onResponse.putExtra("transfer_data", owner.transferData);
        activity.sendBroadcast(intent_onResponse);
        GooglePayUtils.printLog("handlerActivityResult onSuccess productId 11111 mTransferData=" + owner.transferData);
    }
}
