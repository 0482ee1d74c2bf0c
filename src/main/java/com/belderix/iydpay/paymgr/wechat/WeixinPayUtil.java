/*
 * Holds the pending (500) and Home-left (501) markers that WeixinPayHandler stores, plus tagged
 * logging.
 */
package com.belderix.iydpay.paymgr.wechat;

import com.belderix.iydtools.utils.IydLog;

public class WeixinPayUtil {
    public static int STATUS_PAY_PENDING = 500;
    public static int STATUS_PAY_HOME = 501;

    public static void printLog(String line) {
        IydLog.i("WeChatPay", line);
    }


}
