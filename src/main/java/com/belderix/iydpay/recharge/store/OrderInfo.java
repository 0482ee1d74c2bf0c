/*
 * Holds the fields StoreDataParser.parseOrderInfo extracts from an order response.
 */
package com.belderix.iydpay.recharge.store;

public class OrderInfo {
    public String points;
    public String leaveTip;
    public String orderJson;
}
