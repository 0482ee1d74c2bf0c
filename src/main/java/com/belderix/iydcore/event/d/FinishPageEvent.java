/*
 * The only state this class sets is tag 0 in its constructor, and receivers need no other field.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the web screen to close its page; it carries no data.
 */
public class FinishPageEvent extends DialogClickEvent {

    public FinishPageEvent() {
        tag = 0;
    }
}
