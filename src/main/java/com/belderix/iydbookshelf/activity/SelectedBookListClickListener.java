/*
 * Delete handler for the book manager dialog in SortShelfActivity. It wraps the dialog's current
 * book in a new one-element list and asks the activity to show the delete confirmation for that
 * list.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Book;

import java.util.ArrayList;
import java.util.List;

class SelectedBookListClickListener implements View.OnClickListener {
    final SortShelfActivity activity;

    SelectedBookListClickListener(SortShelfActivity sortShelfActivity) {
        this.activity = sortShelfActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        List<Book> delbooks = new ArrayList<>();
        delbooks.add(this.activity.bookManagerDialog.getBook());
        this.activity.showDeleteConfirm(delbooks);
    }
}
