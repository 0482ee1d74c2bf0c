package com.belderix.iydbookshelf.activity;

import com.belderix.iydbookshelf.adapter.BookSelectionListener;
import com.belderix.iydcore.dao.bookshelf.Book;

/**
 * Redraws the grid whenever a book changes, for example its selection state.
 */
class BookChooseAdapterListener extends BookSelectionListener {

    final BookChooseActivity bookChooseActivity;

    BookChooseAdapterListener(BookChooseActivity activity) {
        this.bookChooseActivity = activity;
    }

    @Override
    public void onBookSelected(Book book) {
    }

    @Override
    public void onBookChanged(Book book) {
        if (bookChooseActivity.bookAdapter != null) {
            bookChooseActivity.bookAdapter.notifyDataSetChanged();
        }
    }//onBookChanged(Book)

}
