/*
 * Only the tag-0 request is built here; the answer's tag is set by whoever replies.
 */
package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks whether there are new letters; the answer is tag 1 when there are.
 */
public class MineLetterEvent extends DialogClickEvent {

    public MineLetterEvent() {
        tag = 0;
    }
}
