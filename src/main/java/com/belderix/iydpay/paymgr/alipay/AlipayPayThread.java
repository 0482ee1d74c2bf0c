/*
 * Runs the Alipay SDK's blocking PayTask.pay off the main thread and broadcasts its raw reply
 * string, under the "data" extra, to the app's own package.
 */
package com.belderix.iydpay.paymgr.alipay;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.belderix.iydtools.utils.IydLog;

class AlipayPayThread extends Thread {
    final AlipayLauncher launcher;
    final Activity activity;
    final String orderInfo;

    AlipayPayThread(AlipayLauncher alipayLauncher, Activity iydBaseActivity, String notContent) {
        launcher = alipayLauncher;
        activity = iydBaseActivity;
        orderInfo = notContent;
    }

    public void run() {
        PayTask payTask = new PayTask(activity);

        IydLog.i("AlipayWalletPayer payer",
                "orderInfo = " + orderInfo);

        IydLog.i("AlipayWalletPayer payer",
                "version = " + payTask.getVersion());

        // pay blocks until the user leaves the Alipay flow; the true argument lets the SDK show
        // its loading indicator.
        String result = payTask.pay(orderInfo, true);
        Intent intent = new Intent("cn.velvinor.paymgr.sdk.pay.action");
        intent.putExtra("data", result);
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
        // The thread was built without a Runnable, so Thread.run adds nothing here.
        super.run();
    }
}
