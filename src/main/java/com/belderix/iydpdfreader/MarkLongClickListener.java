/*
 * Long-press handler for one bookmark row. It relabels the fragment's delete popup with the
 * menu_mark string, binds the popup to this bookmark and shows it at the bottom of the fragment's
 * root view. Returning true consumes the press, so no click follows it.
 */
package com.belderix.iydpdfreader;

import android.view.Gravity;
import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

class MarkLongClickListener implements View.OnLongClickListener {

    final PdfMarkListFragment.MarkListAdapter adapter;
    final Bookmark2 bookmark;

    MarkLongClickListener(PdfMarkListFragment.MarkListAdapter adapter, Bookmark2 bookmark) {
        this.adapter = adapter;
        this.bookmark = bookmark;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.fragment.delBookmarkPop.updateLabels(adapter.fragment.getString(R.string.menu_mark));
        adapter.fragment.delBookmarkPop.setBook(bookmark);
        adapter.fragment.delBookmarkPop.showAtLocation(adapter.fragment.rootView, Gravity.BOTTOM, 0, 0);
        return true;
    }
}
