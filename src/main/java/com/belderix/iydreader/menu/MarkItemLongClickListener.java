/*
 * On a long press, loads the row's bookmark into the delete popup and shows the popup at the
 * bottom of the root view.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

class MarkItemLongClickListener implements View.OnLongClickListener {
    final MarkListFragment.MarkListAdapter adapter;
    final Bookmark2 bookmark;

    MarkItemLongClickListener(MarkListFragment.MarkListAdapter adapter, Bookmark2 bookmark) {
        this.adapter = adapter;
        this.bookmark = bookmark;
    }

    @Override
    public boolean onLongClick(View v) {
        this.adapter.fragment.delPop.setBook(this.bookmark);
        // Gravity 80 is Gravity.BOTTOM. Returning true consumes the long press, so the row's click
        // listener does not also fire.
        this.adapter.fragment.delPop.showAtLocation(this.adapter.fragment.rootView, 80, 0, 0);
        return true;
    }
}
