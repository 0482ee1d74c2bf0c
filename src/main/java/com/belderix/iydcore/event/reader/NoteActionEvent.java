package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, to act on the note noteId of the book bookId; tag is always 0.
 */
public class NoteActionEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public long bookId;
    public long noteId;

    public NoteActionEvent(Class<?> activityClass, long bookId, long noteId) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
        this.noteId = noteId;
    }
}
