/*
 * Relays selection callbacks from the book list adapter back to BookChooseActivity: selecting a
 * book redraws the list, while plain book clicks do nothing.
 */
package com.belderix.iydbookshelf.activity;

import com.belderix.iydbookshelf.adapter.BookSelectionListener;
import com.belderix.iydcore.dao.bookshelf.Book;

class BookChooseAdapterListener extends BookSelectionListener {

    final BookChooseActivity bookChooseActivity;

    BookChooseAdapterListener(BookChooseActivity activity) {
        this.bookChooseActivity = activity;
    }

    @Override
    public void onBookClick(Book book) {
    }

    @Override
    public void onBookSelected(Book book) {
        // The adapter may not exist yet, so the redraw is skipped until it is set.
        if (bookChooseActivity.adapter != null) {
            bookChooseActivity.adapter.notifyDataSetChanged();
        }
    }//onBookChanged(Book)

}
