/*
 * Sits between the adapter and the popup's outer callback. Click, long-click and move events go
 * straight through when that callback is set. Selection events first bring the select-all label in
 * line with the current selection.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.adapter.BookSelectionListener;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.List;

class SortCallbackForwarder extends BookSelectionListener {
    final SortPopupFragment shelf;
    final IydBaseActivity activity;

    SortCallbackForwarder(SortPopupFragment shelf, IydBaseActivity activity) {
        this.shelf = shelf;
        this.activity = activity;
    }

    @Override
    public void onBookClick(Book book) {
        if (shelf.sortCallback != null)
            shelf.sortCallback.onBookClick(book);
    }

    @Override
    public void onBookLongClick(Book book) {
        if (shelf.sortCallback != null)
            shelf.sortCallback.onBookLongClick(book);
    }

    @Override
    public void onBookSelected(Book book) {
        // Scans the adapter's books against the selected map keyed by id and stops at the first
        // unselected one; an empty or null list counts as all selected.
        List<Book> books = shelf.bookAdapter.getBooks();
        int size = books == null ? 0 : books.size();
        boolean allSelected = true;
        for (int i = 0; i < size; i++) {
            if (!shelf.bookHelper.getSelectedBooks().containsKey(books.get(i).getId())) {
                allSelected = false;
                break;
            }
        }
        // Example: two books with both ids selected, so the label shows the unselect string; with
        // one missing it falls back to the select string, written only if it differs.
        if (allSelected) {
            shelf.selectAllText.setText(activity.getString(R.string.str_bookshelf_no_select));
        } else {
            String text = activity.getString(R.string.shelf_select);
            String preText = shelf.selectAllText.getText().toString();
            if (!text.equals(preText)) {
                shelf.selectAllText.setText(activity.getString(R.string.shelf_select));
            }
        }
        // The outer callback is told after the label update, with the same book, which is null
        // after select-all.
        if (shelf.sortCallback != null)
            shelf.sortCallback.onBookSelected(book);
    }

    @Override
    public void onBooksMoved(long shelfId, List<Book> books) {
        if (shelf.sortCallback != null)
            shelf.sortCallback.onBooksMoved(shelfId, books);
    }
}
