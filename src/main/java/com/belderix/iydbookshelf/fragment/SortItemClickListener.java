/*
 * Routes grid item taps to the adapter, which selects or opens the book, but ignores every tap
 * while the shelf name is being edited.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;
import android.widget.AdapterView;

class SortItemClickListener implements AdapterView.OnItemClickListener {
    final SortPopupFragment shelf;

    SortItemClickListener(SortPopupFragment shelf) {
        this.shelf = shelf;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (shelf.editing) { //do nothing
        } else {
            shelf.bookAdapter.onItemTap(position);
        }
    }
}
