/*
 * Rereads a book by the id of the book carried in a BookSlotEvent and writes that stored row back
 * through updateData. It then posts a BookRecordEvent with the row and the caller's data.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.d.BookRecordEvent;
import com.belderix.iydcore.event.d.BookSlotEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

public class BookSaveUpdateBookAction extends BaseAction {

    public BookSaveUpdateBookAction(Context application) {
        super(application);
    }

    public void onEventBackgroundThread(BookSlotEvent event) {
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        // Only the book id is taken from the event's book; none of its other fields are written.
        Book book = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(event.book.getBookId()));
        bookData.updateData(book);

        // There is no isRequest check, so every BookSlotEvent is processed and answered.
        BookRecordEvent bookRecordEvent = new BookRecordEvent(book, event.data);
        mEventBus.post(bookRecordEvent);
    }
}
