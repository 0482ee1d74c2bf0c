/*
 * Opens the delete popup for one bookmark row on long press. It returns true, so the long press is
 * consumed and no plain click follows it.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.Gravity;
import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;

class CartoonMarkItemLongClickListener implements View.OnLongClickListener {

    final CartoonMarkListFragment.BookMarkListAdapter itemHolder;
    final Bookmark2 bookmark;

    CartoonMarkItemLongClickListener(CartoonMarkListFragment.BookMarkListAdapter itemHolder, Bookmark2 bookmark) {
        this.itemHolder = itemHolder;
        this.bookmark = bookmark;
    }

    @Override
    public boolean onLongClick(View v) {
        itemHolder.fragment.delBookMarkPop.hideEditAndShare();
        // The popup must hold the bookmark before it is shown, because the delete listeners read
        // it back with getBook.
        itemHolder.fragment.delBookMarkPop.setBook(bookmark);
        itemHolder.fragment.delBookMarkPop.showAtLocation(itemHolder.fragment.markListLayout, Gravity.BOTTOM, 0, 0);
        return true;
    }
}
