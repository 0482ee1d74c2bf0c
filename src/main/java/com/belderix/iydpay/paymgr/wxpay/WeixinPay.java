/*
 * Checks that the Weixin app package is installed and reports the result as a broadcast with
 * payData. If the app is missing, it sends status 4 and shows a toast on the UI thread; if
 * present, it sends status 1. isAppInstalled uses the same package lookup as BillingConnection.
 */
package com.belderix.iydpay.paymgr.wxpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class WeixinPay {

    /**
     * Returns false for a null or empty uri and on NameNotFoundException; GET_UNINSTALLED_PACKAGES
     * also matches packages uninstalled with their data kept.
     */
    public boolean isAppInstalled(String uri, Context context) {

        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;

        if (uri == null || uri.equals("")) {
            return false;
        }

        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(uri,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }

        return applicationInfo == null ? false : true;
    }

    public void startPay(Activity activity, String payData) {
        if (!isAppInstalled("com.tencent.mm", activity)) {
            // The toast goes through runOnUiThread so it also works from a non-UI caller, while
            // the broadcast is sent from the calling thread.
            activity.runOnUiThread(new WeixinInstallPrompt(this, activity));

            PayLog.printLog("init payData=" + payData);
            Intent intent = new Intent("cn.velvinor.paymgr.action");
            intent.setPackage(activity.getPackageName());
            intent.putExtra("status", 4);
            intent.putExtra("pay_data", payData);
            activity.sendBroadcast(intent);
        } else {
            PayLog.printLog("init payData=" + payData);
            Intent intent = new Intent("cn.velvinor.paymgr.action");
            intent.setPackage(activity.getPackageName());
            intent.putExtra("status", 1);
            intent.putExtra("pay_data", payData);
            activity.sendBroadcast(intent);
        }
    }
}
