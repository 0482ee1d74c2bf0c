/*
 * Event reporting a numeric id with a checked state. Its only constructor sets tag 0.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookCheckEvent extends DialogClickEvent {

    public long id;
    public boolean checked;

    public BookCheckEvent(long id, boolean checked) {
        this.id = id;
        this.checked = checked;
        tag = 0;
    }

}
