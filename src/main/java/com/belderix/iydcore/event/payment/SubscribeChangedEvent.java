/*
 * Holds no fields; the subscribed state travels only as the tag, 1 for subscribed and 2 for not.
 */
package com.belderix.iydcore.event.payment;

import com.belderix.iydtools.app.DialogClickEvent;

public class SubscribeChangedEvent extends DialogClickEvent {
    public SubscribeChangedEvent(boolean subscribed) {
        if (subscribed) {
            tag = 1;
        } else {
            tag = 2;
        }
    }
}
