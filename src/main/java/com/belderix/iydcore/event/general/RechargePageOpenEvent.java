/*
 * The constructor only sets tag 0, and the class adds no other field.
 */
package com.belderix.iydcore.event.general;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when the recharge page opens; it carries no data.
 */
public class RechargePageOpenEvent extends DialogClickEvent {

    public RechargePageOpenEvent() {
        tag = 0;
    }
}
