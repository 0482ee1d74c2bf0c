/*
 * For a BookSelectEvent request with a non-empty book id, looks up the stored book. Only when its
 * ExtLongA is 19 or 20 does it post a one-element BookImportEvent tagged with this class; other
 * values and unknown ids are ignored.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.d.BookSelectEvent;
import com.belderix.iydcore.event.g.BookImportEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

public class DelPreBookAction extends BaseAction {

    public DelPreBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookSelectEvent event) {
        if (event.isRequest()) {
        	IydLog.e("DelPre", "DelPreBookAction 111111111 event=" + event.bookId);
            String bookId = event.bookId;
            if (!TextUtils.isEmpty(bookId)) {
                // A bookId with no stored row yields a null book, which is skipped
                // below.
                Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(bookId));
                // ExtLongA is null-checked first because equals is then called on it. 0, or any
                // value other than 19 and 20, leaves the book out.
                if (book != null && book.getExtLongA() != null && (book.getExtLongA().equals(new Long(19L)) || book.getExtLongA().equals(new Long(20L)))) {
                    List<Book> aBookList = new ArrayList<Book>();
                    aBookList.add(book);
                    // No handler in this class waits for the returned BookImportEvent, so unlike
                    // DelAllPreBookAction nothing is recorded afterwards.
                    mEventBus.post(new BookImportEvent(aBookList, true, DelPreBookAction.class));
                }
            }
        }

    }

}
