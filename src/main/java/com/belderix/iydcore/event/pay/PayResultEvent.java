/*
 * The constructor sets tag 1 and keeps the bundle as passed, leaving the receiver to read status
 * and the order details from it.
 */
package com.belderix.iydcore.event.pay;

import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Result of a chapter payment, described by bundle ("status" 1 paid, 0 not, with the order
 * details); tag is always 1.
 */
public class PayResultEvent extends DialogClickEvent {

    public Bundle bundle;

    public PayResultEvent(Bundle bundle) {
        tag = 1;
        this.bundle = bundle;
    }
}
