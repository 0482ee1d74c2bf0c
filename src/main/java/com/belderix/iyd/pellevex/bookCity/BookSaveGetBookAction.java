/*
 * Looks up a stored book by id on a background thread. It answers with a BookPayloadEvent that
 * pairs the row with the caller's data, so the reply can be matched to its request.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.util.Log;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.d.BookDataEvent;
import com.belderix.iydcore.event.d.BookPayloadEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iyddata.data.DataType;

public class BookSaveGetBookAction extends BaseAction {

    public BookSaveGetBookAction(Context application) {
        super(application);
    }

    public void onEventBackgroundThread(BookDataEvent event) {
        Log.i("jdoe", "BookSaveGetBookAction onEventBackgroundThread");
        // There is no isRequest check, so every BookDataEvent triggers a lookup. When no row
        // matches, the null result is passed on as is in the payload event.
        Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(event.bookId));
        BookPayloadEvent bookPayloadEvent = new BookPayloadEvent(book, event.data);
        mEventBus.post(bookPayloadEvent);
    }
}
