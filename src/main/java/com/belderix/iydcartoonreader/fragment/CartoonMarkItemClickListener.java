/*
 * Bound to one bookmark row. A tap asks the list fragment, reached through the adapter, to jump to
 * the chapter of the bookmark captured at construction.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

class CartoonMarkItemClickListener implements View.OnClickListener {

    final CartoonMarkListFragment.BookMarkListAdapter itemHolder;
    final Bookmark2 bookmark;

    CartoonMarkItemClickListener(CartoonMarkListFragment.BookMarkListAdapter itemHolder, Bookmark2 bookmark) {
        this.itemHolder = itemHolder;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(View v) {
        itemHolder.fragment.jumpToChapter(bookmark);
    }
}
