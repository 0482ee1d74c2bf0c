/*
 * Only the tag is set, so the event type alone tells the subscriber what is asked.
 */
package com.belderix.iydcore.event.amuse;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the amusement centre; it carries no data.
 */
public class OpenAmuseEvent extends DialogClickEvent {

    public OpenAmuseEvent() {
        tag = 0;
    }
}
