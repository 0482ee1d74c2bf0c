/*
 * Opens the tapped published book list: the row position indexes the fragment's bookListItems, and
 * that item's id goes to openBookList, so the list and the rows must keep the same order.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

class PublishItemClickListener implements AdapterView.OnItemClickListener {

    private final BookListPublishFragment fragment;

    PublishItemClickListener(BookListPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int booklistId = fragment.bookListItems.get(position).bookListId;
        fragment.openBookList(booklistId);
    }
}
