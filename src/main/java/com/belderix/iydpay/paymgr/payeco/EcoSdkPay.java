/*
 * Does no payment work itself: it logs the request, then broadcasts a status 4 result within the
 * app's package, with transferData passed back unchanged and an error text.
 */
package com.belderix.iydpay.paymgr.payeco;

import android.content.Intent;

import com.belderix.iydtools.app.IydBaseActivity;

/**
 * Starts a PayEco payment. The PayEco plugin is not part of this build, so no payment page opens:
 * the payment is reported as cancelled (status 4) on cn.velvinor.paymgr.action and the order stays
 * unpaid.
 */
public class EcoSdkPay {

    /**
     * data is only logged; transferData is the only input that travels in the broadcast.
     */
    public void pay(IydBaseActivity activity, String data, String transferData) {
        EcoUtil.printLog("EcoSdkPay pay data=" + data);
        Intent backIntent = new Intent();
        backIntent.putExtra("status", 4);
        backIntent.putExtra("transfer_data", transferData);
        backIntent.putExtra("error", "易联支付插件不可用");
        backIntent.setAction("cn.velvinor.paymgr.action");
        backIntent.setPackage(activity.getPackageName());
        activity.sendBroadcast(backIntent);
    }
}
