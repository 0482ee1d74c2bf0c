/*
 * Handles the delete popup's empty button. When the popup holds a bookmark, it posts one delete
 * event carrying the ids of every bookmark in the list adapter, keyed by that bookmark's book id.
 * It then closes the popup.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;

import java.util.List;

class BookmarkBatchDeleteListener implements View.OnClickListener {

    final PdfMarkListFragment markListFragment;

    BookmarkBatchDeleteListener(PdfMarkListFragment markListFragment) { this.markListFragment = markListFragment; }

    @Override
    public void onClick(View v) {
        Bookmark2 bm = markListFragment.delBookmarkPop.getBook();
        if (bm != null) {
            List<Bookmark2> elist = markListFragment.bookmarkAdapter.getList();
            // With no list, this returns before the dismiss at the end, so the popup stays open.
            if (elist == null) {
                return;
            }
            // Collect the ids of every listed bookmark; empty entries get id 0
            int size = elist.size();
            Long[] ids = new Long[size];
            for (int i = 0; i < size; ++i) {
                Bookmark2 ebm = elist.get(i);
                if (ebm == null) {
                    ids[i] = 0L;
                } else {
                    ids[i] = ebm.getId();
                }
            }
            // The book id comes from the popup's bookmark, not from the listed entries.
            DelBookmarkEvent event = new DelBookmarkEvent(PdfMarkListFragment.class, bm.getBookId().intValue(), ids);
            markListFragment.mEvent.post(event);
        }
        // This also runs when the popup holds no bookmark, so the popup closes in every case
        // except a null list.
        markListFragment.delBookmarkPop.dismiss();
    }
}
