/*
 * Carries a payment request or its result. The six-argument constructor sets tag 0 with the
 * activity class and the catalog, book, chapter, position and source strings. The three-argument
 * one sets tag 1 with source, type and action, and copies source into transferData. Flags such as
 * directPay, isDirectToRecharge, handled and fromDialog are set afterwards through setters, and
 * needsPayConfirm returns the negation of directPay.
 */
package com.belderix.iydcore.event.payment;

import com.belderix.iydtools.app.DialogClickEvent;

public class PaymentResultEvent extends DialogClickEvent {

    public PaymentResultEvent(Class<?> activityClass, String catalogId, String bookId, String chapterId, String position, String source) {
        tag = 0;
        this.activityClass = activityClass;
        this.catalogId = catalogId;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.position = position;
        this.source = source;
    }

    /**
     * In this form catalogId, bookId, chapterId, position and activityClass stay null, and only
     * this form sets transferData.
     */
    public PaymentResultEvent(String source, String type, String action) {
        tag = 1;
        this.source = source;
        this.transferData = source;
        this.action = action;
        this.type = type;
    }

    public String catalogId;
    public String action;
    public String source;
    public String type;
    public String bookId;
    public String chapterId;
    public String position;
    /**
     * The same text as source in a result: the transfer data of the order that asked.
     */
    public String transferData;

    public boolean isSubscribed;

    public boolean directPay = false;
    public boolean isDirectToRecharge = false;
    public String rechargeType;

    public Class<?> activityClass;

    public boolean getDirectPay() {
        return directPay;
    }

    public void setDirectPay(boolean directPay) {
        this.directPay = directPay;
    }

    public void setDirectToRecharge(boolean directToRecharge) {
        isDirectToRecharge = directToRecharge;
    }

    /**
     * A direct payment has paid the order already; a recharge needs the order confirmed again.
     */
    public boolean needsPayConfirm() {
        // With directPay at its default of false, this returns true.
        return !directPay;
    }

    public boolean handled;
    public boolean fromDialog;

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public void setFromDialog(boolean fromDialog) {
        this.fromDialog = fromDialog;
    }

    @Override
    public String toString() {
        // Printed as RechargeEvent, showing only bookId, position and isDirectToRecharge.
        return "RechargeEvent{" +
                "bookId='" + bookId + '\'' +
                ", position='" + position + '\'' +
                ", isDirectToRecharge=" + isDirectToRecharge +
                '}';
    }
}
