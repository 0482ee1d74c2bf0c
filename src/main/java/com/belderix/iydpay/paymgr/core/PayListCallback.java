/*
 * Handles the pay-list HTTP reply for the request sent by PayTypeChecker.fetchPayList and forwards
 * the body to the wrapped PayCallback, which requestPayDataForced supplies as a PayDataCallback. A
 * 304 reply is served from the cache file when that file exists. A fresh reply is passed on and
 * then written to cachePath. Response headers go back to the checker, which stores Last-Modified
 * and Expires for the next request's cache decision.
 */
package com.belderix.iydpay.paymgr.core;

import com.belderix.iydpay.paymgr.PayCallback;

import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.FileUtil;

import java.io.File;

import okhttp3.Headers;

class PayListCallback extends RequestCallback {
    final PayTypeChecker payManager;
    final PayCallback callback;
    final File cacheFile;
    final String cachePath;

    PayListCallback(PayTypeChecker payTypeChecker, PayCallback callback, File cacheFile, String cachePath) {
        payManager = payTypeChecker;
        this.callback = callback;
        this.cacheFile = cacheFile;
        this.cachePath = cachePath;
    }

    /**
     * A failure without headers always reports null, with no fallback to the cache file.
     */
    @Override
    public void onFailure(int errorCode, String errorMsg, Throwable e) {
        callback.onPayResult(null, null);
    }

    @Override
    public void onFailure(int statusCode, String error, Headers headers, Throwable throwable) {
        System.out.println("header----statusCode=" + statusCode + "  error="
                + error);

        // fetchPayList sends If-Modified-Since only when the cache file exists; if the file is
        // gone by the time a 304 arrives, the caller gets null.
        if (statusCode == 304) {
            if (cacheFile.exists()) {
                String resultFile = FileUtil.readFileToString(cachePath);
                callback.onPayResult(
                        FileUtil.readFileToString(cachePath),
                        resultFile);
                payManager.cacheResponseHeaders(headers);
            } else {
                callback.onPayResult(null, null);
            }
        } else {
            callback.onPayResult(null, null);
        }
    }

    @Override
    public void onSuccess(int rCode, Headers headers, String result) {
        // The body is passed as both the data and the source argument.
        callback.onPayResult(result, result);
        FileUtil.writeBytesToFile(result.getBytes(),
                cachePath, false);
        // cacheResponseHeaders returns true only when an Expires header parsed, and in that case
        // the body is written a second time with the string writer.
        if (payManager.cacheResponseHeaders(headers)) {
            FileUtil.writeStringToFile(result, cachePath);
        }
    }
}
