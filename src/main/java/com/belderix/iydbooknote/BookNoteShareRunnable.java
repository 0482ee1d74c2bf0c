/*
 * Posts a bookmark save event for one book and bookmark id on the share screen's event bus when
 * run.
 */
package com.belderix.iydbooknote;

import com.belderix.iydcore.event.reader.BookmarkSaveEvent;

class BookNoteShareRunnable implements Runnable
{
    final BookNoteShareActivity shareActivity;
    /**
     * These are boxed Longs and are handed to the event as they are, so null ids reach the event
     * unchanged.
     */
    final Long bookId;
    final Long bookMarkId;
	
	BookNoteShareRunnable(BookNoteShareActivity activity, Long bookId, Long bookMarkId)
    {
        shareActivity = activity;
        this.bookId = bookId;
        this.bookMarkId = bookMarkId;
    }

    public void run()
    {
        shareActivity.mEvent.post(new BookmarkSaveEvent(bookId, bookMarkId));
    }
}
