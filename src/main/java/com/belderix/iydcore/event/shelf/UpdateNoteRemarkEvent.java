package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, to store remark on the note noteId; tag is always 0.
 */
public class UpdateNoteRemarkEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public long noteId;
    public String remark;

    public UpdateNoteRemarkEvent(Class<?> activityClass, long noteId, String remark) {
        tag = 0;
        this.activityClass = activityClass;
        this.noteId = noteId;
        this.remark = remark;
    }
}
