/*
 * Saves book changes that arrive in a BookCoverEvent request. A whole list is written in one
 * transaction; otherwise a single book found by id gets its custom cover URI replaced.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.g.BookCoverEvent;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

public class UpdateBookAction extends BaseAction {

    public UpdateBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookCoverEvent event) {
        if (event.isRequest()) {
            IydBaseData data = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            if (event.books != null) {
                data.updateDataInTx(event.books.toArray(new Book[event.books.size()]));
            } else if (event.id != -1) {
                Book book = (Book) data.querySingleData(BookDao.Properties.Id.eq(Long.valueOf(event.id)));
                if (book != null) {
                    book.setCustomCoverUri(event.customCoverUri);
                    data.updateData(book);
                }
            }

            // Posted after every request, including when nothing was saved.
            mEventBus.post(new ShelfCancelEvent());
        }
    }

}
