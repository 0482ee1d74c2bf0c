/*
 * The no-argument form leaves insertNotes false, so the notes that come back are not stored.
 * Neither constructor sets tag.
 */
package com.belderix.iydcore.event.sync;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Note sync request; insertNotes also stores the notes that come back. The sync answers with
 * tag 1 or 2.
 */
public class SyncNoteData extends DialogClickEvent {

    public boolean insertNotes;

    public SyncNoteData() {
    }

    public SyncNoteData(boolean insertNotes) {
        this.insertNotes = insertNotes;
    }
}
