/*
 * Opens a confirm dialog before a book is removed from the edit list. The dialog is stored on the
 * activity's confirmDialog field, where DeleteConfirmListener and DeleteCancelListener find it
 * through this listener's bookAdapter in order to dismiss it. Those two listeners also read the
 * book held here.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

import com.app.booklist.res.ResourceIds;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.pop.IydConfirmDialog;

class BookDeleteClickListener implements View.OnClickListener {

    final EditBookListActivity.BookListAdapter bookAdapter;
    final Book book;


    BookDeleteClickListener(EditBookListActivity.BookListAdapter bookAdapter, Book book) {
        this.bookAdapter = bookAdapter;
        this.book = book;
    }


    @Override
    public void onClick(View view) {
        // Each tap creates a new dialog and replaces the one in confirmDialog. The ensure and
        // cancel listeners must find this newest instance there.
        bookAdapter.activity.confirmDialog = new IydConfirmDialog(bookAdapter.activity);
        bookAdapter.activity.confirmDialog.show();
        bookAdapter.activity.confirmDialog.setTitleText(bookAdapter.activity.getString(ResourceIds.StringRes.str_marks_delete));
        bookAdapter.activity.confirmDialog.setContentText(bookAdapter.activity.getString(ResourceIds.StringRes.str_delete_confirm));
        bookAdapter.activity.confirmDialog.setEnsureClickListener(new DeleteConfirmListener(this));
        bookAdapter.activity.confirmDialog.setCancelClickListener(new DeleteCancelListener(this));
    }

}
