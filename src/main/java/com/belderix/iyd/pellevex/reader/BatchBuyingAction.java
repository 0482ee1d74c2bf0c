/*
 * Turns a chapter-open request into a batch chapter-purchase event posted back on the bus. When
 * the request names no chapter, it tries to fill one in from the book's saved reading position
 * before posting; otherwise the given chapter passes through unchanged.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.order.ChapterBuyEvent;
import com.belderix.iydcore.event.reader.ChapterOpenEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

import de.greenrobot.dao.query.WhereCondition;

public class BatchBuyingAction extends BaseAction {

    public BatchBuyingAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ChapterOpenEvent event) {
        if (event.isRequest()) {
            String chapterId = event.chapterId;
            if (TextUtils.isEmpty(event.chapterId)) {
                // With no chapter id, duration is reused as the book's row key. A value of -1
                // means the key is unknown and is looked up from bookId; if no book is found it
                // stays -1, so no bookmark query runs.
                long duration = event.duration;
                if (duration == -1) {
                    Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(event.bookId));
                    if (book != null) {
                        duration = book.getId();
                    }
                }
                if (duration > 0) {
                    chapterId = getChapterId(duration, event.chapterId);
                }
            }
            ChapterBuyEvent buyEvent = new ChapterBuyEvent(event.bookId, chapterId, event.activityClass.getName(), event.eventName, false);
            // The position label is the class name joined to a fixed number, e.g.
            // "BatchBuyingAction_11111".
            buyEvent.setPosition(BatchBuyingAction.class.getSimpleName() + "_" + 11111);
            buyEvent.isBatchBuying = true;
            mEventBus.post(buyEvent);
        }
    }

    /**
     * Returns the chapter of the book's TYPE 0 bookmark for the given row key, or the passed
     * chapterId when no such bookmark exists. A null chapterId skips the query and yields null, so
     * from the handler only an empty string reaches the query.
     */
    private String getChapterId(long bookKey, String chapterId) {
        String result = chapterId;
        if (chapterId != null) {
            WhereCondition.StringCondition query = new WhereCondition.StringCondition("BOOK_ID = " + bookKey + " AND TYPE = 0");
            Bookmark2 bookmark2 = (Bookmark2) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK).querySingleData(query);
            if (bookmark2 != null) {
                result = bookmark2.getChapterId();
            }
        }
        return result;
    }
}
