/*
 * Handles the select-all button. In selection mode the button's own text decides the action and is
 * flipped between the select and unselect strings. Every book in the grid is then added to or
 * removed from the helper's selected map by id. The grid is redrawn and the forwarder is told,
 * which recomputes the label.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.adapter.BookSelectionListener;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.List;

class SelectAllClickListener2 implements View.OnClickListener {
    final SortPopupFragment shelf;
    final IydBaseActivity activity;
    final BookSelectionListener sortCallback;

    SelectAllClickListener2(SortPopupFragment shelf, IydBaseActivity activity, BookSelectionListener sortCallback) {
        this.shelf = shelf;
        this.activity = activity;
        this.sortCallback = sortCallback;
    }

    @Override
    public void onClick(View v) {
        // selectAll stays false outside selection mode, or when the label shows anything but the
        // select string, so those clicks deselect every book.
        boolean selectAll = false;
        if (shelf.bookHelper.getEditMode()) {
            String text =  activity.getString(R.string.shelf_select);
            String preText = shelf.selectAllText.getText().toString();
            // Example: the label reads the select string with three books shown; it becomes the
            // unselect string and all three ids are put in the map.
            if (text.equals(preText)) {
                shelf.selectAllText.setText(activity.getString(R.string.str_bookshelf_no_select));
                selectAll = true;
            } else {
                text = activity.getString(R.string.str_bookshelf_no_select);
                preText = shelf.selectAllText.getText().toString();
                if (text.equals(preText)) {
                    shelf.selectAllText.setText(activity.getString(R.string.shelf_select));
                }

            }
        }

        List<Book> books = shelf.bookAdapter.getBooks();
        int size = books == null ? 0 : books.size();
        Book book;
        for (int i = 0; i < size; i++) {
            book = books.get(i);
            if (selectAll) {
                shelf.bookHelper.getSelectedBooks().put(book.getId(), book);
            } else {
                shelf.bookHelper.getSelectedBooks().remove(book.getId());
            }
        }

        shelf.bookAdapter.notifyDataSetChanged();
        // Null stands for a bulk change; the forwarder rechecks the whole list, resets the label,
        // then passes null on to the outer callback.
        sortCallback.onBookSelected(null);
    }
}
