/*
 * Opens the card entry screen for a card payment, or broadcasts status 4 with an error when no pay
 * parameters were supplied.
 */
package com.belderix.iydpay.paymgr.card;

import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydtools.app.IydBaseActivity;

public class CardInputLauncher {
    public void openCardInput(IydBaseActivity activity, String data, String transferData, Bundle payParam){
        // Without payParam there is no card type or payData to pass on, so the request fails at
        // once.
        if(payParam==null) {
            Intent paymgrIntent = new Intent();
            paymgrIntent.putExtra("status", 4);
            paymgrIntent.putExtra("transferData", transferData);
            paymgrIntent.putExtra("error",  "数据传递错误");
            paymgrIntent.setAction("cn.velvinor.paymgr.action");
            paymgrIntent.setPackage(activity.getPackageName());
            activity.sendBroadcast(paymgrIntent);
        }else{
            String type = payParam.getString("type");
            String payData = payParam.getString("payData");

            // Only type and payData are copied into the new bundle; any other payParam entries
            // stay behind.
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("payData", payData);
            Intent intent = new Intent();
            intent.setClass(activity, CardInputActivity.class);
            intent.putExtras(bundle);
            // The card page answers through setResult (CardPayHandler.onActivityResult).
            activity.startActivityForResult(intent, 0);
        }
    }
}
