package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * DialogClickEvent with no fields; its constructor only sets the inherited tag to 0.
 */
public class RefreshEvent extends DialogClickEvent {

    public RefreshEvent() {
        tag = 0;
    }
}
