/*
 * Deletes the single bookmark held by the delete popup by posting a delete event with its type and
 * id, then closes the popup.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;

class MarkDeleteClickListener implements View.OnClickListener {
    final MarkListFragment fragment;

    MarkDeleteClickListener(MarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bookmark2 mark = this.fragment.delPop.getBook();
        if (mark != null) {
            this.fragment.mEvent.post(new DelBookmarkEvent(MarkListFragment.class, mark.getType().intValue(), new Long[]{mark.getId()}));
        }
        // The popup is dismissed even when it holds no bookmark.
        this.fragment.delPop.dismiss();
    }
}
