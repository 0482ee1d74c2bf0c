/*
 * Logs the outcome of the reading-time report request. Both failure and success are written at
 * error level, and nothing else happens.
 */
package com.belderix.iydtools;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

final class ReaderTimeCallback extends RequestCallback {

    @Override
    public void onFailure(int state, String failureMsg, Throwable e) {
        IydLog.e("--readerTimeError--", failureMsg);
    }

    @Override
    public void onSuccess(int state, Headers response, String returnData) {
        IydLog.e("--readerTimeSuccess--", returnData);
    }
}
