/*
 * Opens the tapped collected book list: the row position indexes the fragment's bookListItems, and
 * that item's id goes to openBookList, which relies on the list and the rows keeping the same
 * order.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {

    private final BookListCollectionFragment fragment;

    CollectionItemClickListener(BookListCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int booklistId = fragment.bookListItems.get(position).bookListId;
        fragment.openBookList(booklistId);
    }
}
