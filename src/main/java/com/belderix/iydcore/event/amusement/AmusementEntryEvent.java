/*
 * Only the tag is set here, so the event type alone tells the subscriber what is asked.
 */
package com.belderix.iydcore.event.amusement;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the amusement centre; it carries no data.
 */
public class AmusementEntryEvent extends DialogClickEvent {

    public AmusementEntryEvent() {
        tag = 0;
    }
}
