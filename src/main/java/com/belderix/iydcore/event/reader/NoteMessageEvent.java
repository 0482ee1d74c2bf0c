package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 is the only state.
 */
public class NoteMessageEvent extends DialogClickEvent {

    public String bookId;
    public String msg;
    public String extra;
    /**
     * The same text as extra: the style the push message names.
     */
    public String style;

    public NoteMessageEvent(String bookId, String msg, String extra) {
        this.tag = 0;
        this.bookId = bookId;
        this.msg = msg;
        this.extra = extra;
        this.style = extra;
    }

}
