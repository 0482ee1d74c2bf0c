/*
 * Deletes the single bookmark held by the delete popup by posting a delete event with its book id
 * and a one-element id array, then closes the popup.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;

class BookmarkDeleteConfirmListener implements View.OnClickListener {

    final PdfMarkListFragment markListFragment;

    BookmarkDeleteConfirmListener(PdfMarkListFragment markListFragment) { this.markListFragment = markListFragment; }

    @Override
    public void onClick(View v) {
        Bookmark2 bm = markListFragment.delBookmarkPop.getBook();
        if (bm != null) {
            DelBookmarkEvent event = new DelBookmarkEvent(PdfMarkListFragment.class, bm.getBookId().intValue(), new Long[]{bm.getId()});
            markListFragment.mEvent.post(event);
        }
        // The popup is dismissed even when it holds no bookmark.
        markListFragment.delBookmarkPop.dismiss();
    }
}
