/*
 * Deferred task that posts an event adding a list of books to a newly created category.
 * combineItems schedules it on the main handler 200 ms after posting the shelf-items event.
 */
package com.belderix.iydbookshelf.adapter;

import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.event.classification.AddBookToClassificationEvent;

import java.util.List;

class CategoryCreatedRunnable implements Runnable {

    final ShelfGridAdapter adapter;
    /**
     * In combineItems this is the dropped-on book followed by the dragged book.
     */
    final List books;
    final BookClassification category;

    CategoryCreatedRunnable(ShelfGridAdapter adapter, List books, BookClassification category) {
        this.adapter = adapter;
        this.books = books;
        this.category = category;
    }

    @Override
    public void run() {
        AddBookToClassificationEvent addBookEvent = new AddBookToClassificationEvent(books, category);
        adapter.activity.getEventBus().post(addBookEvent);
    }

}
