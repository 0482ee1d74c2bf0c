/*
 * Click handler tied to one bookmark row. A tap reaches the owning mark-list fragment through the
 * adapter and asks it to navigate to that bookmark.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

class MarkClickListener implements View.OnClickListener {

    final PdfMarkListFragment.MarkListAdapter adapter;
    final Bookmark2 bookmark;

    MarkClickListener(PdfMarkListFragment.MarkListAdapter adapter, Bookmark2 bookmark) {
        this.adapter = adapter;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.navigateToBookmark(bookmark);
    }
}
