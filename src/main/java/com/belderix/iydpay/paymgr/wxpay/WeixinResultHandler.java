/*
 * Turns the H5 payment activity result into a broadcast carrying transfer_data. It sends status 2
 * when the result extras hold a resultCode equal to SUCCESS, ignoring case, and status 3
 * otherwise, including for a null intent. requestCode and resultCode are never checked.
 */
package com.belderix.iydpay.paymgr.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class WeixinResultHandler {
    public void handleResult(Activity context, int requestCode, int resultCode, Intent intent, String transferData) {
        if (intent == null) {
            Intent intent_handlerActivityResult = new Intent();
            intent_handlerActivityResult.setPackage(context.getPackageName());
            intent_handlerActivityResult.putExtra("status", 3);
            intent_handlerActivityResult.putExtra("transfer_data", transferData);
            intent_handlerActivityResult.setAction("cn.velvinor.paymgr.action");
            context.sendBroadcast(intent_handlerActivityResult);
        } else {
            // Assumes the intent carries extras. A resultCode of success or Success also counts as
            // success, while a null, empty or any other value gives status 3.
            Bundle bundle = intent.getExtras();
            String respCode = bundle.getString("resultCode");

            PayLog.printLog("ThirdWeixinSDKPay  handleResult respCode =" + respCode);
            if (!TextUtils.isEmpty(respCode) && respCode.equalsIgnoreCase("SUCCESS")) {
                PayLog.printLog("ThirdWeixinSDKPay  handleResult 1111");
                Intent intent_handlerActivityResult = new Intent();
                intent_handlerActivityResult.setPackage(context.getPackageName());
                intent_handlerActivityResult.putExtra("status", 2);
                intent_handlerActivityResult.putExtra("transfer_data", transferData);
                intent_handlerActivityResult.setAction("cn.velvinor.paymgr.action");
                context.sendBroadcast(intent_handlerActivityResult);
            } else {
                PayLog.printLog("ThirdWeixinSDKPay  handleResult 22222");
                Intent intent_handlerActivityResult = new Intent();
                intent_handlerActivityResult.setPackage(context.getPackageName());
                intent_handlerActivityResult.putExtra("status", 3);
                intent_handlerActivityResult.putExtra("transfer_data", transferData);
                intent_handlerActivityResult.setAction("cn.velvinor.paymgr.action");
                context.sendBroadcast(intent_handlerActivityResult);
            }
        }
    }
}
