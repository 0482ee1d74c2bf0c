package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the order cancelled screen of chapterId of bookId, for the screen className and the
 * result event eventName; the answer is tag 1 when the screen was opened, else tag 2.
 */
public class OpenOrderCancelEvent extends DialogClickEvent {

    public String bookId;
    public String chapterId;
    public String eventName;
    public String className;

    public OpenOrderCancelEvent(boolean success) {
        tag = success ? 1 : 2;
    }
}
