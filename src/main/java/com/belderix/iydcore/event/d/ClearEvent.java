/*
 * DialogClickEvent with no fields; its constructor only sets the inherited tag to 0.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

public class ClearEvent extends DialogClickEvent {

    public ClearEvent() {
        tag = 0;
    }

}
