/*
 * Plain data holder with no constructor. The poster fills the four public fields after creating
 * it, and any field left unset stays null.
 */
package com.belderix.iydcore.event.recharge;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, for the direct pay screen of a product: its type, productId
 * and data.
 */
public class PayEvent extends DialogClickEvent {

    public String type;
    public String productId;
    public String data;
    public Class<?> activityClass;
}
