/*
 * Adapts the Rdo channel to PayHandler: pay forwards to RdoInit for the start broadcast, and
 * startPay forwards to RdoSdkPay, which parses the data and sends the payment SMS.
 */
package com.belderix.iydpay.paymgr.rdo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydpay.paymgr.PayHandler;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.Map;

public class RdoPayProvider implements PayHandler {
    @Override
    public Map<String, String> getPayParams() {
        // Returns null rather than an empty map, so callers must check before reading parameters.
        return null;
    }

    @Override
    public void pay(Activity activity, String data) {
        new RdoInit().startPayment(activity, data);
    }

    @Override
    public void startPay(Activity activity, String data, String transferData, Bundle bundle) {
        // The cast requires an IydBaseActivity, because RdoSdkPay uses its main handler and
        // broadcasts.
        new RdoSdkPay().pay((IydBaseActivity)activity,data,transferData);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPayEvent(Activity activity, String data) {

    }
}
