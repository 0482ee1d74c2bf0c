package com.belderix.iydcore.event.pay;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the coupon screen on behalf of activityClass; tag is always 0.
 */
public class OpenVouchersEvent extends DialogClickEvent {

    public Class<?> activityClass;

    public OpenVouchersEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
