/*
 * Event wrapping one PushItemData, with the inherited tag set to 0 before the message is stored.
 */
package com.belderix.iydcore.event.push;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.push.PushItemData;

public class PushMessageEvent extends DialogClickEvent {
    public PushItemData message;

    public PushMessageEvent(PushItemData message) {
        super();
        this.tag = 0;
        this.message = message;
    }
}
