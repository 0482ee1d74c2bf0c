/*
 * Carries no data; only the constructor's tag of 1 is set.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Reports that a WPS document was closed; tag is always 1.
 */
public class WpsStatusEvent extends DialogClickEvent {

    public WpsStatusEvent() {
        tag = 1;
    }
}
