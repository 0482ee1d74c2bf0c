package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;

/**
 * Listener for confirmation
 */
class NoteListConfirmListener implements View.OnClickListener {
    final NoteListFragment listFragment;

    /**
     * Constructor
     * @param listFragment parent fragment
     */
    NoteListConfirmListener(NoteListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onClick(View v) {
        // If nothing is selected, no event is sent, but the popup is still dismissed.
        Bookmark2 bookmark = listFragment.delPop.getBook();
        if (bookmark != null) {
            // The selected bookmark's type and its single id are sent in a DelBookmarkEvent,
            // and then the reader is reloaded.
            listFragment.mEvent.post(new DelBookmarkEvent(NoteListFragment.class,
                    bookmark.getType().intValue(), new Long[]{bookmark.getId()}));
            listFragment.reloadReader();
        }
        listFragment.delPop.dismiss();
    }
}
