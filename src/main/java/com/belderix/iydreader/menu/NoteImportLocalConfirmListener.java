/*
 * Confirms a local note import by recording the click and posting an ImportNoteLocalEvent for the
 * fragment's note id on its event bus; this listener does not close the fragment.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.reader.ImportNoteLocalEvent;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Listener for confirmation
 */
class NoteImportLocalConfirmListener implements View.OnClickListener {
    final NoteImportLocalConfirmFragment importConfirmFragment;

    /**
     * Constructor
     * @param importConfirmFragment parent fragment
     */
    NoteImportLocalConfirmListener(NoteImportLocalConfirmFragment importConfirmFragment) {
        this.importConfirmFragment = importConfirmFragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackFragmentClassClick(NoteImportLocalConfirmFragment.class, importConfirmFragment.getItemTag(view.getId()));
        // Only the note id comes from the fragment; both string arguments are fixed.
        ImportNoteLocalEvent event = new ImportNoteLocalEvent("", "", importConfirmFragment.noteId);
        importConfirmFragment.mEvent.post(event);
    }
}
