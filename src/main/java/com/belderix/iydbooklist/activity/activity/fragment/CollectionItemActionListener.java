/*
 * Maps the adapter's row actions for the collection screen: only onEdit acts, opening the
 * fragment's cancel-collection confirm dialog for that id and row, while onTop and onDelete are
 * left empty.
 */
package com.belderix.iydbooklist.activity.activity.fragment;

import com.belderix.iydbooklist.activity.activity.BookListActionListener;

class CollectionItemActionListener implements BookListActionListener {

    private final BookListCollectionFragment fragment;

    CollectionItemActionListener(BookListCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTop(int position) {

    }

    @Override
    public void onDelete(int position) {

    }

    @Override
    public void onEdit(int booklistId, int position) {
        fragment.showDeleteDialog(booklistId, position);
    }
}
