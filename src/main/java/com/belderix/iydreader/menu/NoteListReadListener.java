/*
 * Opens the note import screen from the note list. It records the click, then posts an
 * OpenImportNoteEvent that names the calling activity's class. The event carries the book's string
 * id, numeric id and cm book id, and whether the status bar should show.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.g.OpenImportNoteEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Listener of clicking on importing titles
 */
class NoteListReadListener implements View.OnClickListener {
    final NoteListFragment listFragment;

    /**
     * Constructor
     * @param listFragment parent fragment
     */
    NoteListReadListener(NoteListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackFragmentClassClick(NoteListFragment.class,
                listFragment.getItemTag(view.getId()));
        OpenImportNoteEvent event = new OpenImportNoteEvent(listFragment.activity.getThisClass());
        event.setBookId(listFragment.bookStringId);
        event.setId(listFragment.bookId);
        event.setCmBookId(listFragment.cmBookId);
        // The status bar flag is read from preferences and defaults to false when unset.
        event.setShowStatusBar(Prefs.getBoolean(SPKey.READER_LAYOUT_STATUS, false));
        listFragment.mEvent.post(event);
    }
}
