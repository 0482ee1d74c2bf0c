/*
 * Event carrying one checked flag, set by the constructor, with tag left as inherited.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydtools.app.DialogClickEvent;

public class ShelfCheckedEvent extends DialogClickEvent {

    public boolean checked;

    public ShelfCheckedEvent(boolean checked) {
        this.checked = checked;
    }

}
