/*
 * Runnable posted to the UI thread that creates a CtePay instance on the helper's activity and
 * callback, initialises it with the app credentials and starts the order payment.
 */
package com.belderix.iydpay.paymgr.ctepay;

import android.app.Activity;

import com.tyonline.manager.CtePay;

class PayRunnable implements Runnable {
    final CtePayHelper helper;
    final String appSecret;
    final String appId;
    final String channelId;
    final String phoneNum;
    final String orderCode;
    final String requestId;
    final int priceType;
    final Activity activity;
    final String extra;

    PayRunnable(CtePayHelper helper, String appSecret, String appId, String channelId, String phoneNum, String orderCode, String requestId, int priceType, Activity activity, String extra) {
        this.helper = helper;
        this.appSecret = appSecret;
        this.appId = appId;
        this.channelId = channelId;
        this.phoneNum = phoneNum;
        this.orderCode = orderCode;
        this.requestId = requestId;
        this.priceType = priceType;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public void run() {
        // A new SDK instance is made on every run, and its results reach PayCallbackAdapter
        // through helper.payCallback.
        CtePay tySDK = new CtePay(helper.mActivity, helper.payCallback);
        tySDK.init(appSecret, appId, channelId, phoneNum);
        // The order tag is built here, on the UI thread, from the activity passed in and the ext
        // value of the order.
        tySDK.pay(orderCode, requestId, priceType, helper.buildOrderTag(activity, extra));
    }
}
