package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

/**
 * Listener for listing item click
 */
class NoteItemClickListener implements View.OnClickListener {
    final NoteListFragment.NoteListAdapter holder;
    final Bookmark2 bookmark;

    /**
     * Constructor
     * @param holder holder with reference to parent fragment
     * @param bookmark notes to display
     */
    NoteItemClickListener(NoteListFragment.NoteListAdapter holder, Bookmark2 bookmark) {
        this.holder = holder;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(View v) {
        // A tap opens the reader at this note's location.
        holder.fragment.openNoteLocation(bookmark);
    }
}
