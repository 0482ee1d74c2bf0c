/*
 * Handles the reply to the payment request made for a DirectGooglePayActivity receiver. A network
 * failure or an empty body is reported through PayResultReporter and then broadcast with status 3
 * and empty transfer_data. A non-empty body is passed to the activity's payChannel to start the
 * payment.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydpay.recharge.PayResultReporter;

import okhttp3.Headers;

class GooglePayCallback extends com.belderix.iydtools.net.RequestCallback {
  final DirectGooglePayActivity.PayStatusReceiver receiver;

  GooglePayCallback(DirectGooglePayActivity.PayStatusReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void onFailure(int statusCode, String error, Throwable e) {
    receiver.activity.logDirectPay("PayReceiver onFailure statusCode = " + statusCode + " error=" + error);
    PayResultReporter.reportPayFail(receiver.activity.mApp, false, error, receiver.activity.payType);

    Intent intent = new Intent();
    intent.putExtra("status", 3);
    intent.putExtra("transfer_data", "");
    intent.setAction("cn.velvinor.paymgr.action");
    receiver.activity.sendBroadcast(intent);
  }

  @Override
  public void onSuccess(int statusCode, Headers response, String responseString) {
    receiver.activity.logDirectPay("PayReceiver onSuccess data = " + responseString);
    // An empty body counts as a failure and gets the same status-3 broadcast as onFailure. It is
    // reported with true instead of false, and with a fixed error text in place of the server
    // error.
    if (TextUtils.isEmpty(responseString)) {
      PayResultReporter.reportPayFail(receiver.activity.mApp, true, "makePayment获取数据为空", receiver.activity.payType);
      Intent i = new Intent();
      i.putExtra("status", 3);
      i.putExtra("transfer_data", "");
      i.setAction("cn.velvinor.paymgr.action");
      receiver.activity.sendBroadcast(i);
    } else {
      receiver.activity.logDirectPay("PayReceiver PAY_INIT_SUCCESS data = " + responseString);

      // startPay gets the reply in two forms: the raw reply, and that reply combined with the pay
      // type by buildPayResultJson. The extras bundle repeats the raw reply under payData, and the
      // pay type under type.
      String payDataStr = PayUtils.buildPayResultJson(responseString, receiver.activity.payType);

      Bundle extras = new Bundle();
      extras.putString("payData", responseString);
      extras.putString("type", receiver.activity.payType);

      receiver.activity.payChannel.startPay(receiver.activity, responseString, payDataStr, extras);
    }
  }
}
