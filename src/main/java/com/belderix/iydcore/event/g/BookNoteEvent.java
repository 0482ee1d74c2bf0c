/*
 * Event carrying a note text as content, always with tag 0.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookNoteEvent extends DialogClickEvent {

    public String content;

    public BookNoteEvent(String content) {
        this.content = content;
        tag = 0;
    }

}
