/*
 * Deletes notes in bulk from the note list's popup. The bookmark held by the popup serves as the
 * reference. The listener collects the id of every entry in the list adapter and posts a single
 * DelBookmarkEvent with the reference's type. It then reloads the reader and dismisses the popup.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;

import java.util.List;

/**
 * Listener for batch operation
 */
class NoteListBatchListener implements View.OnClickListener {
    final NoteListFragment listFragment;

    /**
     * Constructor
     *
     * @param listFragment parent fragment
     */
    NoteListBatchListener(NoteListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onClick(View v) {
        Bookmark2 bookmark = listFragment.delPop.getBook();
        if (bookmark != null) {
            List<Bookmark2> itemList = null;
            // Only a reference of type 2 selects the whole adapter list; for any other type
            // itemList stays null and the method returns early below.
            if (bookmark.getType().intValue() == 2) {
                itemList = listFragment.adapter.getList();
            }
            Long[] bookmarkIds = null;
            if (itemList != null) {
                int length = itemList.size();
                bookmarkIds = new Long[length];
                for (int i = 0; i < length; i ++) {
                    Bookmark2 entry = itemList.get(i);
                    // A null entry gets id 0, so the array keeps one slot per list position; for
                    // example, [A, null, B] yields [A's id, 0, B's id].
                    if (entry == null) {
                        bookmarkIds[i] = Long.valueOf(0L);
                    } else {
                        bookmarkIds[i] = entry.getId();
                    }
                }
            } else {
                // This return skips the dismiss at the end, so the popup stays open when the type
                // is not 2.
                return;
            }
            listFragment.mEvent.post(new DelBookmarkEvent(NoteListFragment.class,
                    bookmark.getType().intValue(), bookmarkIds));
            listFragment.reloadReader();
        }
        listFragment.delPop.dismiss();
    }
}
