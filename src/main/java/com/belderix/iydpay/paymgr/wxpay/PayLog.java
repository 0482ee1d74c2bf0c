/*
 * Writes payment log lines to IydLog at info level under one fixed tag.
 */
package com.belderix.iydpay.paymgr.wxpay;

import com.belderix.iydtools.utils.IydLog;

public class PayLog {

    public static void printLog(String message) {
        IydLog.i("ThirdWeixin", message);
    }
}
