/*
 * Posts a ShelfCancelEvent on the owner's bus unless the book's extLongA equals 19; comparing from
 * Long.valueOf(19) means a null extLongA also posts.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.g.ShelfCancelEvent;

class BookStateCheckTask implements Runnable {

    final Book book;
    final OpenBookAction owner;

    BookStateCheckTask(OpenBookAction owner, Book book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void run() {
        if (!Long.valueOf(19).equals(book.getExtLongA())) {
            owner.mEventBus.post(new ShelfCancelEvent());
        }
    }
}
