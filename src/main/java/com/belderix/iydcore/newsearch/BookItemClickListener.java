/*
 * Forwards a tap on a shelf book's read button to the adapter's bookClickListener, looked up at
 * click time so a listener set after binding still applies; with no listener the tap does nothing.
 */
package com.belderix.iydcore.newsearch;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Book;

class BookItemClickListener implements View.OnClickListener {

    final SearchAdapter adapter;
    final Book book;

    BookItemClickListener(SearchAdapter adapter, Book book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        if (adapter.bookClickListener != null) {
            adapter.bookClickListener.onBookClick(book);
        }
    }

}
