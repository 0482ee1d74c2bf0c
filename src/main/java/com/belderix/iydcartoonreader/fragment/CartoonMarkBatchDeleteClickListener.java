/*
 * Handles the delete popup's batch option. It gathers the ids of every bookmark in the list
 * adapter and posts one DelBookmarkEvent that carries the type of the popup's selected bookmark.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;
import com.belderix.iydtools.utils.EventTracker;

import java.util.List;

class CartoonMarkBatchDeleteClickListener implements View.OnClickListener {

    final CartoonMarkListFragment fragment;

    CartoonMarkBatchDeleteClickListener(CartoonMarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bookmark2 bookmark = fragment.delBookMarkPop.getBook();

        if (bookmark != null) {
            List<Bookmark2> deleteBookmarkList = fragment.adapter.getList();

            // A null list returns early and skips the dismiss and logging below, so the popup
            // stays open.
            if (deleteBookmarkList == null) {
                return;
            }

            int deleteBookmarkListLength = deleteBookmarkList.size();

            Long[] bookmarkIds = new Long[deleteBookmarkListLength];

            for (int i = 0; i < deleteBookmarkListLength; i++) {
                Bookmark2 tempBookmark = deleteBookmarkList.get(i);
                // A null entry keeps its slot with id 0, so the array length always matches the
                // list. For example, [A, null] gives [A's id, 0].
                if (tempBookmark == null) {
                    bookmarkIds[i] = Long.valueOf(0);
                } else {
                    bookmarkIds[i] = tempBookmark.getId();
                }
            }

            fragment.mEvent.post(new DelBookmarkEvent(CartoonMarkListFragment.class, bookmark.getType(), bookmarkIds));
        }

        fragment.delBookMarkPop.dismiss();

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
