/*
 * Handles two requests about a shelf book found by its id. A PayEvent gets a reply saying whether
 * the book may be added, which is false only when the stored book's ExtLongA is 19 or 20. A
 * BookCheckEvent for a book that exists deletes it when checked and its ExtLongA is 19. When
 * unchecked, it instead resets ExtLongA to 0, queues a "fav" SyncBook record and posts event code
 * 147. Either way, a ShelfCancelEvent follows.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.sync.SyncBook;
import com.belderix.iydcore.event.g.BookCheckEvent;
import com.belderix.iydcore.event.g.PayEvent;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iyddata.DataCenter;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

public class BookJoinInsertShelfAction extends BaseAction {

    public BookJoinInsertShelfAction(Context mContext) {
        super(mContext);
    }

    public void onEventBackgroundThread(PayEvent event) {
        if (event.isRequest()) {
            Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.Id.eq(Long.valueOf(event.id)));
            boolean isAdd = true;
            if (book != null) {
                // A missing book, or a null ExtLongA, gives true, because Long.equals(null) is
                // false.
                if (new Long(19L).equals(book.getExtLongA()) || new Long(20L).equals(book.getExtLongA())) {
                    isAdd = false;
                } else {
                    isAdd = true;
                }
            }
            mEventBus.post(new PayEvent(event.id, isAdd));
        }
    }

    public void onEventBackgroundThread(BookCheckEvent event) {
        if (event.isRequest()) {
            long id = event.id;
            boolean isChecked = event.checked;
            DataCenter dataCenter = ((IydVenusApp) mIydApp).getDataManager();
            IydBaseData data = dataCenter.getData(DataType.BOOK);
            Book book = (Book) data.querySingleData(BookDao.Properties.Id.eq(Long.valueOf(id)));
            if (book != null) {
                if (isChecked) {
                    // A checked book with any other ExtLongA value is left untouched, though the
                    // shelf event below is still posted.
                    if (new Long(19L).equals(book.getExtLongA())) {
                        data.deleteDataByKey(id);
                    }
                } else {// 重置该书状态
                    // The reset is written before the sync record is queued, so the stored book
                    // and the sync record agree.
                    book.setExtLongA(0L);
                    data.updateData(book);

                    // 重置状态，添加至同步书籍库
                    IydBaseData syncData = dataCenter.getData(DataType.SYNC_BOOK);

                    SyncBook syncBook = new SyncBook();
                    // The sync record carries the book's bookId and name, not its row id.
                    syncBook.setAct("fav");
                    syncBook.setResourceId(book.getBookId());
                    syncBook.setResourceName(book.getBookName());

                    syncData.insertData(syncBook);

                    mEventBus.post(new EventWrapper(new EventCode(147)));// 同步书架
                }

                // Nothing is posted when no book has the given id.
                mEventBus.post(new ShelfCancelEvent());// 刷写书架
            }
        }
    }

}
