/*
 * DialogClickEvent with no fields. The no-argument constructor sets tag 0, and the boolean
 * constructor sets tag 1 only for true.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

public class FlagEvent extends DialogClickEvent {

    public FlagEvent() {
        tag = 0;
    }

    /**
     * For false the tag keeps whatever value DialogClickEvent gives it.
     */
    public FlagEvent(boolean flag) {
        if (flag) {
            tag = 1;
        }
    }
}
