/*
 * Wraps the book manager dialog's current book in a one-element list and hands it to
 * SortShelfActivity.showDeleteConfirm. Nothing is deleted here; the confirmation step decides.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * Delete row of the book manager dialog: asks to confirm deleting the dialog's book.
 */
class BookManagerDeleteListener implements View.OnClickListener {
    final SortShelfActivity activity;

    BookManagerDeleteListener(SortShelfActivity sortShelfActivity) {
        this.activity = sortShelfActivity;
    }

    @Override
    public void onClick(View v) {
        Book book = this.activity.bookManagerDialog.getBook();
        // getBook can return null; then the click does nothing and no confirmation appears.
        if (book != null) {
            List<Book> books = new ArrayList<Book>();
            books.add(book);
            this.activity.showDeleteConfirm(books);
        }
    }
}
