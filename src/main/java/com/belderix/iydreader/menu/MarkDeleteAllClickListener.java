/*
 * Deletes every bookmark in the list by posting one delete event that carries all of their ids.
 * The event's type comes from the bookmark the delete popup was opened for.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;

import java.util.List;

class MarkDeleteAllClickListener implements View.OnClickListener {
    final MarkListFragment fragment;

    MarkDeleteAllClickListener(MarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bookmark2 mark = this.fragment.delPop.getBook();
        if (mark != null) {
            List<Bookmark2> list = this.fragment.adapter.getList();
            // A null list returns before dismiss, so in that case the popup stays open.
            if (list == null) {
                return;
            }
            Long[] delList = new Long[list.size()];
            int i = 0;
            int size = list.size();
            while (i < size) {
                Bookmark2 bk = list.get(i);
                // A null entry contributes id 0, which keeps the array the same length as the
                // list.
                if (bk == null) {
                    delList[i] = Long.valueOf(0);
                } else {
                    delList[i] = bk.getId();
                }
                i++;
            }
            this.fragment.mEvent.post(new DelBookmarkEvent(MarkListFragment.class, mark.getType().intValue(), delList));
        }
        this.fragment.delPop.dismiss();
    }
}
