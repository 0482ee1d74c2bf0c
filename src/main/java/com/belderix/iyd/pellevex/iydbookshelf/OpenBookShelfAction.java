/*
 * Answers a ShelfPositionEvent with the books for one shelf view, chosen by position and sorted by
 * LastReadDate, newest first. The handler runs on a background thread and queries the BOOK data
 * through the app's data manager. It then posts a new ShelfPositionEvent carrying the position,
 * the resulting list and the requesting activity class.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.g.ShelfPositionEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class OpenBookShelfAction extends BaseAction {

    public OpenBookShelfAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShelfPositionEvent event) {
        if (!event.isValid()) {
            return;
        }
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        List<Book> bookList = null;
        int position = event.position;
        // 0: books in classification shelfId; 1: every book; 2 and 3: AddedFrom 3 and 2; 4: TYPE
        // with bit 1 set or equal to 2; 5: ADDED_FROM from 1 to 3, then filtered in memory to
        // books marked downloaded.
        switch (position) {
            case 0:
                long classId = event.shelfId;
                bookList = bookData.queryDataByWhereOrderDesc(BookDao.Properties.ClassificationId.eq(classId),
                        BookDao.Properties.LastReadDate);
                break;
            case 1:
                bookList = bookData.queryDataOrderDesc(BookDao.Properties.LastReadDate);
                break;
            case 2:
                bookList = bookData.queryDataByWhereOrderDesc(BookDao.Properties.AddedFrom.eq((byte) 3),
                        BookDao.Properties.LastReadDate);
                break;
            case 3:
                bookList = bookData.queryDataByWhereOrderDesc(BookDao.Properties.AddedFrom.eq((byte) 2),
                        BookDao.Properties.LastReadDate);
                break;
            case 4:
                WhereCondition property = new WhereCondition.StringCondition("(TYPE & 1) = 1 or TYPE = 2");
                bookList = bookData.queryDataByWhereOrderDesc(property, BookDao.Properties.LastReadDate);
                break;
            case 5:
                property = new WhereCondition.StringCondition("ADDED_FROM > 0 AND ADDED_FROM < 4");
                List<Book> list = bookData.queryDataByWhereOrderDesc(property, BookDao.Properties.LastReadDate);
                if (list != null) {
                    bookList = new ArrayList<>();
                    for (Book book : list) {
                        if (book.getDownloaded()) {
                            bookList.add(book);
                        }
                    }
                }
                break;
            // Any other position leaves bookList null, and that null list is still posted.
            default:
                break;
        }

        mEventBus.post(new ShelfPositionEvent(position, bookList, event.activityClass));
    }
}
