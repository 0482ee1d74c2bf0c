/*
 * Saves the book carried by a BookAddEvent request into the local book table, then posts a result
 * BookAddEvent. It updates the existing row when a book with the same book id is stored and
 * inserts otherwise.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.bookcity.BookAddEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

public class AddBookToDBAction extends BaseAction {

    public AddBookToDBAction(Context application) {
        super(application);
    }

    public void onEventBackgroundThread(BookAddEvent event) {
        if (event.isRequest()) {
            IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            Book book = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(event.bookId));
            if (book == null) {
                bookData.insertData(event.book);
            } else {
                // Copying the stored row's id onto the incoming book lets updateData target that
                // row rather than add a second book with the same book id.
                event.book.setId(book.getId());
                bookData.updateData(event.book);
            }
            // The result carries the row found before the write, which is null when the book was
            // just inserted.
            BookAddEvent bookAddEvent = new BookAddEvent(event.bookId, book, event.data, true);
            mEventBus.post(bookAddEvent);
        }
    }
}
