/*
 * On a request, loads the stored book whose database Id equals event.id. It posts a new
 * NoteBookLoadEvent with that book and the original caller, and the book is null when no row
 * matches.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.d.NoteBookLoadEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

/**
 * 根据id查找book对象,@param id
 *
 *
 */
public class GetBookByIdAction extends BaseAction {

    public GetBookByIdAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(NoteBookLoadEvent event) {
        if (event.isRequest()) {
            Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.Id.eq(Long.valueOf(event.id)));
        	NoteBookLoadEvent noteBookLoadEvent = new NoteBookLoadEvent(book, event.caller);
            mEventBus.post(noteBookLoadEvent);
        }
    }

}
