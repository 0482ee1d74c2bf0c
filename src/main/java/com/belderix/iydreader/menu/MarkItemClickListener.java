/*
 * Moves the reader to the bookmark bound to one list row. Each row gets its own listener holding
 * that bookmark and the adapter.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

class MarkItemClickListener implements View.OnClickListener {
    final MarkListFragment.MarkListAdapter adapter;
    final Bookmark2 bookmark;

    MarkItemClickListener(MarkListFragment.MarkListAdapter adapter, Bookmark2 bookmark) {
        this.adapter = adapter;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(View v) {
        this.adapter.fragment.gotoMark(this.bookmark);
    }
}
