/*
 * Handles importing from another source. After recording the click against the selection activity,
 * it posts an ImportNoteOtherEvent with the activity's note id on the activity's event bus, and
 * leaves the import itself to whatever handles that event.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.reader.ImportNoteOtherEvent;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Actual handling of note importing
 */
class NoteImportSendListener implements View.OnClickListener {
    final NoteImpotSelActivity importSelActivity;

    /**
     * Constructor
     *
     * @param importSelActivity parent activity
     */
    NoteImportSendListener(NoteImpotSelActivity importSelActivity) {
        this.importSelActivity = importSelActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackActivityClick(importSelActivity, importSelActivity.getItemTag(view
                .getId()));
        ImportNoteOtherEvent event = new ImportNoteOtherEvent(importSelActivity.noteId);
        importSelActivity.mEvent.post(event);
    }
}
