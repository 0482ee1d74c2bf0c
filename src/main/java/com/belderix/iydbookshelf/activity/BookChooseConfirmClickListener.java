/*
 * Handles the confirm button of the book chooser. It collects the adapter's selected books and,
 * when a target category id is set, posts a BookListLaunchEvent carrying those books, the category
 * id and name, and this activity's class.
 */
package com.belderix.iydbookshelf.activity;

import android.app.Activity;
import android.view.View;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.g.BookListLaunchEvent;
import com.belderix.iydtools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class BookChooseConfirmClickListener implements View.OnClickListener {

    final BookChooseActivity bookChooseActivity;

    BookChooseConfirmClickListener(BookChooseActivity activity) {
        this.bookChooseActivity = activity;
    }

    @Override
    public void onClick(View view) {
        List<Book> selectedBooks = new ArrayList<Book>();
        // Copies the values of the selected-books map into a new list, so the event gets a list of
        // its own rather than the map's view.
        selectedBooks.addAll(bookChooseActivity.shelfAdapter.getSelectedBooks().values());
        // With nothing selected only a toast is shown and the chooser stays open.
        if (selectedBooks.size() == 0) {
            ToastUtil.showShortToast(bookChooseActivity.mApp, bookChooseActivity.getString(R.string.str_bookshelf_no_sbook));
        } else if (bookChooseActivity.sortId.longValue() != -1L) {
            bookChooseActivity.mEvent.post(new BookListLaunchEvent(selectedBooks, bookChooseActivity.sortId.longValue(), bookChooseActivity.sortName, bookChooseActivity.getThisClass()));
        } else {
            bookChooseActivity.setResult(Activity.RESULT_CANCELED);
            bookChooseActivity.finish();
        }
    }//onClick()
}
