/*
 * Contract the pay screen drives for each channel. IydpayActivity calls pay first, then calls
 * startPay with the server's order once the channel broadcasts status 1. It forwards activity
 * results and sdk broadcasts, and merges getPayParams into the make-payment request.
 */
package com.belderix.iydpay.paymgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * One payment channel: pay prepares it with the product data, startPay runs the payment with the
 * order the server made, and the results come back through onActivityResult or onPayEvent.
 */
public interface PayHandler {

    void pay(Activity activity, String data);

    void startPay(Activity activity, String data, String transferData, Bundle bundle);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onPayEvent(Activity activity, String data);

    /**
     * Extra parameters the channel adds to the make-payment request, or null.
     */
    Map<String, String> getPayParams();
}
