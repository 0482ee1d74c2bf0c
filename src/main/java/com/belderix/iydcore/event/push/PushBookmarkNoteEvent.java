/*
 * The constructor only sets tag 0, and nothing here names which bookmarks or notes changed.
 */
package com.belderix.iydcore.event.push;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the bookmarks and notes to be synced, after a push said so; it carries no data.
 */
public class PushBookmarkNoteEvent extends DialogClickEvent {

    public PushBookmarkNoteEvent() {
        tag = 0;
    }
}
