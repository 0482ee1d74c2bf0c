/*
 * One call builds a broadcast limited to the app's own package with setPackage, so only receivers
 * inside this app see the status and the pay data.
 */
package com.belderix.iydpay.paymgr.ctepay;

import android.app.Activity;
import android.content.Intent;

/**
 * First step of a payment: reports the channel ready (status 1) with the pay data on
 * cn.velvinor.paymgr.action, so the pay screen goes on to startPay.
 */
public class CtePayLauncher {

    public void launch(Activity activity, String data) {
        Intent initIntent = new Intent("cn.velvinor.paymgr.action");
        initIntent.putExtra("status", 1);
        initIntent.putExtra("pay_data", data);
        initIntent.setPackage(activity.getPackageName());
        activity.sendBroadcast(initIntent);
    }
}
