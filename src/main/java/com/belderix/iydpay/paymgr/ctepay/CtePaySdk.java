/*
 * PayHandler for the CtePay SDK. startPay hands the order to a new CtePayHelper, pay goes to
 * CtePayLauncher, and getPayParams reports the SDK version and type from SdkInfo; the event and
 * activity-result hooks do nothing.
 */
package com.belderix.iydpay.paymgr.ctepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydpay.paymgr.PayHandler;

import java.util.Map;

public class CtePaySdk implements PayHandler {

    private String transferData;

    @Override
    public void onPayEvent(Activity activity, String data) {
    }

    @Override
    public void pay(Activity activity, String data) {
        new CtePayLauncher().launch(activity, data);
    }

    @Override
    public Map<String, String> getPayParams() {
        return new SdkInfo().getSdkInfo();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void startPay(Activity activity, String data, String transferData, Bundle extras) {
        // Each call uses a fresh helper, so its callbacks report the transfer data of that
        // payment.
        this.transferData = transferData;
        new CtePayHelper().makePayment(activity, data, transferData);
    }

}
