/*
 * Selection listener for the book chooser that does nothing for book clicks or book selections and
 * reacts only to a category selection, passing the chosen BookSortItem on to
 * BookChooseActivity.showSortDialog.
 */
package com.belderix.iydbookshelf.activity;

import com.belderix.iydbookshelf.adapter.BookSelectionListener;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.model.BookSortItem;

class BookChooseSortListener extends BookSelectionListener {

    final BookChooseActivity bookChooseActivity;

    BookChooseSortListener(BookChooseActivity activity) {
        this.bookChooseActivity = activity;
    }


    @Override
    public void onBookSelected(Book book) {
    }

    @Override
    public void onBookClick(Book book) {
    }

    @Override
    public void onCategorySelected(BookSortItem item) {
        bookChooseActivity.showSortDialog(item);
    }

}
