/*
 * Moves a batch of books into one shelf category when a BookListLaunchEvent with tag 0 arrives on
 * a background thread. Each book gets the new category id, and some books also get an "updateSort"
 * sync record that carries the category name and its ExtIntA value. All books are then written in
 * one transaction. After a successful write it posts a fresh BookListLaunchEvent and an EventCode
 * 147 wrapper; a failed write is only logged, and the sync records already inserted remain.
 */
package com.belderix.iyd.pellevex.iydbookshelf.classificationaction;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookClassificationDao;
import com.belderix.iydcore.dao.sync.SyncBook;
import com.belderix.iydcore.event.g.BookListLaunchEvent;
import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iyddata.DataCenter;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;

import java.util.List;

/**
 * 将书籍移动到指定分类
 */
public class EditBookSortAction extends BaseAction {

    public EditBookSortAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookListLaunchEvent event) {
        if (event.tag != 0)
            return;

        DataCenter dataManager = ((IydVenusApp) mIydApp).getDataManager();

        IydBaseData syncBookData = dataManager.getData(DataType.SYNC_BOOK);
        IydBaseData classificationData = dataManager.getData(DataType.CLASSIFICATION);

        long groupId = event.getGroupId();
        // The category is looked up once, before the loop, and serves every book. It may be null,
        // in which case the sync records go out without a sort name or sort id.
        BookClassification bookClassification = (BookClassification) classificationData.querySingleData(BookClassificationDao.Properties.Id.eq(groupId));

        List<Book> books = event.getBooks();

        // A null book list or a group id of -1 skips everything, including both follow-up events.
        if (books != null && groupId != -1) {
            int count = books.size();
            for (int i = 0; i < count; i++) {
                Book book = books.get(i);

                book.setClassificationId(groupId);

                // Only books whose addedFrom is 0, 2 or 4 get a sync record; the others are moved
                // locally only.
                if (book.getAddedFrom() == 0 || book.getAddedFrom() == 2
                        || book.getAddedFrom() == 4) {
                    SyncBook syncBook = new SyncBook();
                    syncBook.setResourceId(book.getBookId());
                    syncBook.setResourceName(book.getBookName());
                    syncBook.setAct("updateSort");
                    if (bookClassification != null) {//避免出现空指针
                        syncBook.setSortName(bookClassification.getName());
                        syncBook.setSortId(bookClassification.getExtIntA());
                    }
                    syncBookData.insertData(syncBook);
                }
            }

            // Passing a zero-length array lets toArray allocate a Book array of the right size for
            // the batch update.
            Book[] arrBooks = books.toArray(new Book[0]);

            try {
                IydBaseData dbData = dataManager.getData(DataType.BOOK);
                dbData.updateDataInTx(arrBooks);

                // Posted only after updateDataInTx returns, so listeners never see the new
                // grouping before it is stored.
                mEventBus.post(new BookListLaunchEvent(event.clsName, event.activityClass));

                backToBookshelf();
            } catch (Exception e) {
                IydLog.logException(e);
            }
        }
    }

    private void backToBookshelf() {
        mEventBus.post(new EventWrapper(new EventCode(147)));
    }
}
