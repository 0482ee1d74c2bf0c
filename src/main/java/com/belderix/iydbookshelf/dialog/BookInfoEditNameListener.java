/*
 * Save action for the rename dialog opened from the book info dialog. It checks the typed text and
 * stores it as the bound book's custom name. It then posts a BookCoverEvent for that one book,
 * shows a success toast, records the click and closes the edit dialog.
 */
package com.belderix.iydbookshelf.dialog;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydbookshelf.ShelfDataSource;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.g.BookCoverEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

class BookInfoEditNameListener implements View.OnClickListener {
    final IydEditDialog editDialog;
    final BookInfoDialog bookInfoDialog;

    BookInfoEditNameListener(BookInfoDialog dialog, IydEditDialog iydEditDialog) {
        bookInfoDialog = dialog;
        editDialog = iydEditDialog;
    }

    @Override
    public void onClick(View view) {
        final String text = editDialog.getInputText();
        // Only null or zero-length text is rejected, so whitespace-only input passes; on rejection
        // a toast is shown and the edit dialog stays open.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShortToast(bookInfoDialog.activity.getApp(),
                    bookInfoDialog.activity.getString(ShelfDataSource.string.str_bookshelf_edit_content));
        } else {
            // The book object is changed in place before the event is posted, so the single-item
            // list already carries the new name.
            bookInfoDialog.book.setCustomName(text);
            final List<Book> books = new ArrayList<>();
            books.add(bookInfoDialog.book);

            bookInfoDialog.activity.getEventBus().post(new BookCoverEvent(books));

            ToastUtil.showShortToast(bookInfoDialog.activity.getApp(),
                    bookInfoDialog.activity.getString(ShelfDataSource.string.str_bookshelf_edit_success));

            EventTracker.trackActivityClick(bookInfoDialog.activity, editDialog.getEnsureTag());

            editDialog.dismiss();
        }
    }
}
