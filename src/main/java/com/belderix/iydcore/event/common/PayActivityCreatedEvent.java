/*
 * The constructor only sets the inherited tag to 0, so all instances are alike.
 */
package com.belderix.iydcore.event.common;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when a pay screen has been created; it carries no data.
 */
public class PayActivityCreatedEvent extends DialogClickEvent {

    public PayActivityCreatedEvent() {
        tag = 0;
    }
}
