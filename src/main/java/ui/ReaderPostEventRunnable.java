/*
 * Posts a BookCacheEvent to the activity's event bus, carrying the activity's bookStringId
 * together with the book id given at construction.
 */
package ui;

import com.belderix.iydcore.event.reader.BookCacheEvent;

class ReaderPostEventRunnable implements Runnable{
        final IydReaderActivity activity;
        final String bookId;

        ReaderPostEventRunnable(IydReaderActivity activity, String bookId){
        this.activity = activity;
        this.bookId = bookId;
        }

@Override
public void run() {
        activity.mEvent.post(new BookCacheEvent(activity.bookStringId, bookId));
        }
        }
