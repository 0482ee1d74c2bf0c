/*
 * Deletes the one bookmark held by the delete popup. It posts a DelBookmarkEvent with a single-id
 * array and that bookmark's type, then closes the popup and logs the click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;
import com.belderix.iydtools.utils.EventTracker;

class CartoonMarkSingleDeleteClickListener implements View.OnClickListener {

    final CartoonMarkListFragment fragment;

    CartoonMarkSingleDeleteClickListener(CartoonMarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bookmark2 bookmark = fragment.delBookMarkPop.getBook();

        // When no bookmark is held, nothing is posted, but the popup still closes.
        if (bookmark != null) {
            fragment.mEvent.post(new DelBookmarkEvent(CartoonMarkListFragment.class, bookmark.getType(), new Long[]{bookmark.getId()}));
        }

        fragment.delBookMarkPop.dismiss();

        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
