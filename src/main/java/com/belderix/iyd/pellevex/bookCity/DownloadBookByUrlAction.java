/*
 * Starts a BookDownloader for the given URLs after moving the book's ExtLongA to 0. A stored book
 * with ExtLongA 19 or 20 is reset to 0 and updated. A missing book is inserted with 0, taken from
 * the app's current book when the ids match. Each such change also queues a "fav" SyncBook record;
 * the download starts in every case, even when no row was written.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.download.BookDownloader;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.sync.SyncBook;
import com.belderix.iydcore.event.d.DownloadBookByUrlEvent;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;

/**
 * 指定url地址下载书籍
 *
 *
 */
public class DownloadBookByUrlAction extends BaseAction {


    public DownloadBookByUrlAction(Context context) {
        super(context);
    }


    public void onEventBackgroundThread(DownloadBookByUrlEvent event) {
        if (event.isRequest()) {
            IydLog.e("DBBUA", "event=" + event);
            final IydBaseData iydBaseData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            //把标示从book删除，如果没有就新建一本
            Book book = (Book) iydBaseData.querySingleData(BookDao.Properties.BookId.eq(event.bookId));
            if (book == null) {
                Book bookBean = ((IydVenusApp) mIydApp).getBook();
                if (bookBean != null && bookBean.getBookId().equals(event.bookId)) {
                    bookBean.setExtLongA(0L);
                    syncBook(bookBean);
                    iydBaseData.insertData(bookBean);
                }
            } else {
                Long extLongA = book.getExtLongA();
                // A null ExtLongA, or any value other than 19 and 20, leaves the row untouched and
                // queues no sync record.
                if (extLongA != null) {
                    if (extLongA.equals(new Long(19L)) || extLongA.equals(new Long(20L))) {
                        book.setExtLongA(0L);
                        iydBaseData.updateData(book);
                        syncBook(book);
                    }
                }
            }
            new BookDownloader(mIydApp, event.urls, event.activityClass, event.bookId, event.chapterId, event.eventName).start();
        }
    }

    /**
     * Inserts a "fav" sync entry keyed by the book's id and name, then posts an EventWrapper with
     * event code 147.
     */
    private void syncBook(Book aBook) {
        IydBaseData iydBaseData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOK);
        SyncBook bookSync = new SyncBook();
        bookSync.setAct("fav");
        bookSync.setResourceId(aBook.getBookId());
        bookSync.setResourceName(aBook.getBookName());
        iydBaseData.insertData(bookSync);
        mEventBus.post(new EventWrapper(new EventCode(147)));
    }
}
