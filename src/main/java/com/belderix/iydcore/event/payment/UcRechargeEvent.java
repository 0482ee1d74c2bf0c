/*
 * Carries one location string, always with tag 0.
 */
package com.belderix.iydcore.event.payment;

import com.belderix.iydtools.app.DialogClickEvent;

public class UcRechargeEvent extends DialogClickEvent {
    public String location;

    public UcRechargeEvent(String location) {
        tag = 0;
        this.location = location;
    }
}
