/*
 * Maps a payment type string to a statistics event name and sends it through StatisticsHelper,
 * with one static method each for pay entry, failure, success and cancel. Each method walks the
 * same chain of equals checks, so several type strings share one event; for example, the plain and
 * monthly telecom types both map to the Ctcc events. A null or unknown type matches no branch and
 * sends nothing, because every comparison calls equals on a literal. The entry method has no QQ
 * wallet branch, so that type is reported only on fail, success and cancel.
 */
package com.belderix.iydpay.recharge;

import android.app.Application;
import android.text.TextUtils;

import com.belderix.iydtools.utils.StatisticsHelper;

import java.util.Properties;

public class PayResultReporter {

    /**
     * Sends an event name only; e.g. "iap-monthly" reaches the fourth branch and sends
     * Entry_MM_Pay.
     */
    public static void openPayEntry(Application mAPP, String defaultPayType) {
        String iter = defaultPayType;
        if ("alipay-wallet".equals(iter)) {
            StatisticsHelper.trackEvent(mAPP, "Entry_Alipay");
        } else if ("telecom-app".equals(iter) || "telecom-app-monthly".equals(iter)) {
            StatisticsHelper.trackEvent(mAPP, "Entry_Ctcc");
        } else if ("alipay-wallet-nums".equals(iter) || "alipay-wallet-monthly".equals(iter)) {
            StatisticsHelper.trackEvent(mAPP, "Entry_Alipay_Xuding");
        } else if ("iap-rlw".equals(iter) || "iap".equals(iter) || "iap-monthly".equals(iter)) {
            StatisticsHelper.trackEvent(mAPP, "Entry_MM_Pay");
        } else if ("eco-pay".equals(iter)) {
            StatisticsHelper.trackEvent(mAPP, "Entry_Eco_Pay");
        } else if ("weixin-app".equals(iter)) {
            StatisticsHelper.trackEvent(mAPP, "Entry_WeChatPay");
        }
    }

    /**
     * Unlike the other methods, uses sendEvent with a property set, so the failure event carries
     * whether pay data was obtained and, when present, the response text.
     */
    public static void reportPayFail(Application mAPP, boolean isGetPayData, String responseMsg, String defaultPayType) {
        String iter = defaultPayType;
        // These properties go with whichever failure event the chain below picks; getPayData is
        // stored as a Boolean object, not a string.
        Properties prop = new Properties();
        prop.put("getPayData", Boolean.valueOf(isGetPayData));
        // A null or empty message is left out; Properties, being a Hashtable, rejects null values.
        if (!TextUtils.isEmpty(responseMsg)) {
            prop.put("msg", responseMsg);
        }
        if ("alipay-wallet".equals(iter)) {
            StatisticsHelper.sendEvent(mAPP, "AlipayPayFail", prop);
        } else if ("telecom-app".equals(iter) || "telecom-app-monthly".equals(iter)) {
            StatisticsHelper.sendEvent(mAPP, "CtccPayFail", prop);
        } else if ("alipay-wallet-nums".equals(iter) || "alipay-wallet-monthly".equals(iter)) {
            StatisticsHelper.sendEvent(mAPP, "AlipayXudingFail", prop);
        } else if ("iap-rlw".equals(iter) || "iap".equals(iter) || "iap-monthly".equals(iter)) {
            StatisticsHelper.sendEvent(mAPP, "MMPayFail", prop);
        } else if ("eco-pay".equals(iter)) {
            StatisticsHelper.sendEvent(mAPP, "EcoPayFail", prop);
        } else if ("QQ-wallet-pay-app".equals(iter)) {
            StatisticsHelper.sendEvent(mAPP, "QQPayFail", prop);
        } else if ("weixin-app".equals(iter)) {
            StatisticsHelper.sendEvent(mAPP, "WeChatPayFail", prop);
        }
    }


    /**
     * Uses the same type-to-event chain as the failure method but without properties; e.g.
     * "alipay-wallet-nums" sends AlipayXudingSuccess.
     */
    public static void reportPaySuccess(Application app, String payType) {
        if ("alipay-wallet".equals(payType)) {
            StatisticsHelper.trackEvent(app, "AlipayPaySuccess");
        } else if ("telecom-app".equals(payType) || "telecom-app-monthly".equals(payType)) {
            StatisticsHelper.trackEvent(app, "CtccPaySuccess");
        } else if ("alipay-wallet-nums".equals(payType) || "alipay-wallet-monthly".equals(payType)) {
            StatisticsHelper.trackEvent(app, "AlipayXudingSuccess");
        } else if ("iap-rlw".equals(payType) || "iap".equals(payType) || "iap-monthly".equals(payType)) {
            StatisticsHelper.trackEvent(app, "MMPaySuccess");
        } else if ("eco-pay".equals(payType)) {
            StatisticsHelper.trackEvent(app, "EcoPaySuccess");
        } else if ("QQ-wallet-pay-app".equals(payType)) {
            StatisticsHelper.trackEvent(app, "QQPaySuccess");
        } else if ("weixin-app".equals(payType)) {
            StatisticsHelper.trackEvent(app, "WeChatPaySuccess");
        }
    }

    /**
     * Mirrors the success chain with Cancel event names; an unmatched type is silently ignored.
     */
    public static void reportPayCancel(Application app, String payType) {
        if ("alipay-wallet".equals(payType)) {
            StatisticsHelper.trackEvent(app, "AlipayPayCancel");
        } else if ("telecom-app".equals(payType) || "telecom-app-monthly".equals(payType)) {
            StatisticsHelper.trackEvent(app, "CtccPayCancel");
        } else if ("alipay-wallet-nums".equals(payType) || "alipay-wallet-monthly".equals(payType)) {
            StatisticsHelper.trackEvent(app, "AlipayXudingCancel");
        } else if ("iap-rlw".equals(payType) || "iap".equals(payType) || "iap-monthly".equals(payType)) {
            StatisticsHelper.trackEvent(app, "MMPayCancel");
        } else if ("eco-pay".equals(payType)) {
            StatisticsHelper.trackEvent(app, "EcoPayCancel");
        } else if ("QQ-wallet-pay-app".equals(payType)) {
            StatisticsHelper.trackEvent(app, "QQPayCancel");
        } else if ("weixin-app".equals(payType)) {
            StatisticsHelper.trackEvent(app, "WeChatPayCancel");
        }
    }

    /**
     * Sends one fixed event with no type check.
     */
    public static void reportAlipayXudingQy(Application app) {
        StatisticsHelper.trackEvent(app, "AlipayXudingQY");
    }


}
