/*
 * Deferred task that announces a book being added to a category: when run, it posts an event
 * carrying the source item's book and the target item's category folder on the activity's event
 * bus.
 */
package com.belderix.iydbookshelf.adapter;

import com.belderix.iydcore.event.classification.AddBookToClassificationEvent;
import com.belderix.iydcore.model.BookshelfItem;

class AddBookToCategoryRunnable implements Runnable {

    final ShelfGridAdapter adapter;
    final BookshelfItem sourceItem;
    final BookshelfItem targetItem;

    AddBookToCategoryRunnable(ShelfGridAdapter adapter, BookshelfItem sourceItem, BookshelfItem targetItem) {
        this.adapter = adapter;
        this.sourceItem = sourceItem;
        this.targetItem = targetItem;
    }

    @Override
    public void run() {
        // Both sourceItem.book and targetItem.group must be non-null; combineItems schedules this
        // only after checking both.
        AddBookToClassificationEvent addBookEvent = new AddBookToClassificationEvent(sourceItem.book, targetItem.group.folder);
        adapter.activity.getEventBus().post(addBookEvent);
    }

}
