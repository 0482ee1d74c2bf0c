/*
 * Answers a valid BookListEvent on a background thread. It reads from the book data store every
 * book whose AddedFrom equals 3, newest LastReadDate first, and posts that list back in a new
 * BookListEvent.
 */
package com.belderix.iyd.pellevex.netdisk;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.importfile.BookListEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

import java.util.List;

/**
 * 查询网盘书籍的事件处理类
 */
public class GetNetDiskBookAction extends BaseAction {

    public GetNetDiskBookAction(Context context) {
        super(context);
    }


    public void onEventBackgroundThread(BookListEvent event) {
        if (event.isValid()) {
            // The cast requires the application object to be an IydVenusApp, which exposes the
            // data manager.
            IydVenusApp app = (IydVenusApp) mIydApp;
            List<Book> bookList = app.getDataManager().getData(DataType.BOOK).queryDataByWhereOrderDesc(BookDao.Properties.AddedFrom
                    .eq((byte) 3), BookDao.Properties.LastReadDate);
            mEventBus.post(new BookListEvent(bookList));
        }
    }

}
