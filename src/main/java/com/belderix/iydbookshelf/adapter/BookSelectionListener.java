/*
 * Callbacks that the shelf adapters invoke for clicks, long clicks and selection. Only
 * onBookSelected and onBookClick must be implemented; the other methods default to doing nothing.
 */
package com.belderix.iydbookshelf.adapter;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.model.BookSortItem;

import java.util.List;

public abstract class BookSelectionListener {

    public abstract void onBookSelected(Book book);

    public abstract void onBookClick(Book book);

    public void onBookLongClick(Book book) {

    }

    public void onCategoryClick(BookSortItem category) {

    }

    public void onCategoryLongClick(BookSortItem category) {

    }

    public void onBooksMoved(long sortId, List<Book> books) {

    }

    public void onCategorySelected(BookSortItem category) {

    }

    public void onSelectModeChanged(boolean isSelect) {

    }
}
