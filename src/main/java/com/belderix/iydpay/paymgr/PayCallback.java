/*
 * Callback of PayTypeChecker.requestPayData; IydpayActivity also calls it directly with payData,
 * or with nulls after an exception.
 */
package com.belderix.iydpay.paymgr;

/**
 * Receives the payment list or a payment answer: data is the processed JSON (null on failure),
 * extra the raw text it came from.
 */
public interface PayCallback {

    void onPayResult(String data, String extra);
}
