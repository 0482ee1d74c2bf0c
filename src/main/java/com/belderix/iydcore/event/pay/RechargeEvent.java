/*
 * The constructor fills the six values named by its parameters and sets tag 0. No constructor sets
 * extraTag, content or isBatchBuying, so they must be assigned on the public fields.
 */
package com.belderix.iydcore.event.pay;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, for the recharge screen of an order: the order data, the book
 * and order ids, the position and the extra data; tag is always 0.
 */
public class RechargeEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public String data;
    public String bookId;
    public String orderId;
    public String position;
    public String extraData;
    public String extraTag;
    public String content;
    public boolean isBatchBuying;
    public boolean directToRecharge;

    public RechargeEvent(Class<?> activityClass, String data, String bookId, String orderId, String position, String extraData) {
        tag = 0;
        this.activityClass = activityClass;
        this.data = data;
        this.bookId = bookId;
        this.orderId = orderId;
        this.position = position;
        this.extraData = extraData;
    }

    /**
     * This is the only setter. directToRecharge stays false unless it is called or the field is
     * written directly.
     */
    public void setDirectToRecharge(boolean directToRecharge) {
        this.directToRecharge = directToRecharge;
    }
}
