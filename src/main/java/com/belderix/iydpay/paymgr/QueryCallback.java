/*
 * Receives a receipt query's outcome; implementers must handle a null result.
 */
package com.belderix.iydpay.paymgr;

/**
 * Receives the answer of a receipt query: result is the JSON handed to the screen (null on
 * failure), extra the raw response.
 */
public interface QueryCallback {

    void onQueryResult(String result, String extra);
}
