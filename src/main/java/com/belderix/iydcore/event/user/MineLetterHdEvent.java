/*
 * Same shape as MineLetterEvent: it has no fields, and the constructor fixes the request tag 0.
 */
package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks whether there are new letter activities; the answer is tag 1 when there are.
 */
public class MineLetterHdEvent extends DialogClickEvent {

    public MineLetterHdEvent() {
        tag = 0;
    }
}
