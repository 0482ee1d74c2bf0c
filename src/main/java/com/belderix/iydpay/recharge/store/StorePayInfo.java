/*
 * Public fields with no logic; StorePayActivity checks each one before use, so any of them may be
 * missing.
 */
package com.belderix.iydpay.recharge.store;

import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;

/**
 * A store order as StoreDataParser.parseStoreOrderData reads it: the order's extended message, the
 * raw rechargeInfo JSON that loads the payment list, and the channels parsed from it.
 */
public class StorePayInfo {
    public String extendedMsg;
    public String payData;
    public RechargeInfo rechargeInfo;
}
