/*
 * Maps a payment type string to a new channel instance, so no state is shared between payments.
 * Card types are checked before the switch, so PayTypeChecker's card list and "other_prepaid_card"
 * always give CardPayHandler. IydpayActivity handles "sms" itself and never asks here for it.
 */
package com.belderix.iydpay.paymgr;

import android.app.Activity;

import com.belderix.iydpay.paymgr.alipay.AlipayPayHandler;
import com.belderix.iydpay.paymgr.card.CardPayHandler;
import com.belderix.iydpay.paymgr.core.PayTypeChecker;
import com.belderix.iydpay.paymgr.ctepay.CtePaySdk;
import com.belderix.iydpay.paymgr.google.BillingConnection;
import com.belderix.iydpay.paymgr.payeco.EcoPayProvider;
import com.belderix.iydpay.paymgr.qq.QQPayProvider;
import com.belderix.iydpay.paymgr.rdo.RdoPayProvider;
import com.belderix.iydpay.paymgr.wechat.WeixinPayHandler;
import com.belderix.iydpay.paymgr.wxpay.WeixinPayChannel;

/**
 * Picks the channel that runs a payment type. Returns null for a type no channel runs.
 */
public class PayHandlerFactory {

    public static PayHandler create(String type, Activity activity) {
        // Returning early also keeps the string switch below from throwing on null.
        if (type == null) {
            return null;
        }
        if (PayTypeChecker.isCardChannel(type) || "other_prepaid_card".equals(type)) {
            return new CardPayHandler();
        }
        // The string switch matches exactly and is case-sensitive: "Alipay-wallet" falls to
        // default and returns null.
        switch (type) {
            case "alipay-wallet":
            case "alipay-wallet-monthly":
            case "alipay-wallet-nums":
                return new AlipayPayHandler();
            case "QQ-wallet-pay-app":
                return new QQPayProvider();
            case "telecom-app":
            case "telecom-app-monthly":
                return new CtePaySdk();
            case "eco-pay":
                return new EcoPayProvider();
            case "weixin-app":
                return new WeixinPayHandler();
            case "weixin-pay-third":
                return new WeixinPayChannel();
            case "real-time-sms-pay":
                return new RdoPayProvider();
            case "google-pay":
                return new BillingConnection();
            default:
                return null;
        }
    }
}
