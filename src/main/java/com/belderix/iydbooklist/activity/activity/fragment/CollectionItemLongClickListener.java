/*
 * On a long press, takes the row's book list id from the fragment's bookListItems and opens the
 * cancel-collection confirm dialog; returning true marks the long press handled, so no item click
 * follows.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

class CollectionItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final BookListCollectionFragment fragment;

    CollectionItemLongClickListener(BookListCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int booklistId = fragment.bookListItems.get(position).bookListId;
        fragment.showDeleteDialog(booklistId, position);
        return true;
    }
}
