package com.belderix.iydreader.menu;

import android.view.Gravity;
import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

/**
 * Listener for note long click
 */
class NoteItemLongClickListener implements View.OnLongClickListener {
    final NoteListFragment.NoteListAdapter holder;
    final Bookmark2 bookmark;

    /**
     * Constructor
     * @param holder holder with reference of parent fragment
     * @param bookmark selected note
     */
    NoteItemLongClickListener(NoteListFragment.NoteListAdapter holder, Bookmark2 bookmark) {
        this.holder = holder;
        this.bookmark = bookmark;
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press saves the bookmark in the popup and then shows the popup at the bottom.
        holder.fragment.delPop.setBook(bookmark);
        holder.fragment.delPop.showAtLocation(holder.fragment.rootView, Gravity.BOTTOM, 0, 0);
        // Returning true consumes the long press, so no plain click follows it.
        return true;
    }
}
