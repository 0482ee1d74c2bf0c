/*
 * Sets the inherited id to the given string, or to an empty string when it is null, with tag 1.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.ProgressEvent;

public class IdEvent extends ProgressEvent {

    public IdEvent() {
    }

    public IdEvent(String id) {
        if (id != null) {
            this.id = id;
        } else {
            this.id = "";
        }
        this.tag = 1;
    }
}
