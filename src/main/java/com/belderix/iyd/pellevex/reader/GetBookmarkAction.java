/*
 * Queries bookmarks of one type in the background and posts them, highest sort order first,
 * together with their book. The filter narrows by how much the request gives: book, chapter and
 * start position; book and chapter; book only; or type alone.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

import java.util.List;

import de.greenrobot.dao.query.WhereCondition;

public class GetBookmarkAction extends BaseAction {

    public GetBookmarkAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookmarkPositionEvent event) {
        // Only tag 0 events are queries. The reply is posted with tag 1, so this handler does not
        // pick up its own result.
        if (event.tag == 0) {
            WhereCondition.StringCondition where = null;
            List<Bookmark2> bookmarks;
            // The start-position branch needs a non-empty chapter and position. The next branch
            // only needs a non-null chapterId, so an empty chapterId still filters on CHAPTER_ID =
            // ''. For example, bookKey 5, chapterId "c1" and an empty startPos select book 5,
            // chapter c1.
            if (!TextUtils.isEmpty(event.chapterId) && !TextUtils.isEmpty(event.startPos)
                    && event.bookKey != 0) {
                where = new WhereCondition.StringCondition("BOOK_ID = " + event.bookKey + " AND CHAPTER_ID = ?"
                        + " AND SELECT_START_POS = ? AND TYPE = " + (int) event.type, event.chapterId, event.startPos);
            } else if (event.chapterId != null && event.bookKey != 0) {
                where = new WhereCondition.StringCondition("BOOK_ID = " + event.bookKey + " AND CHAPTER_ID = ?"
                        + " AND TYPE = " + (int) event.type, (Object) event.chapterId);
            } else if (event.bookKey != 0) {
                where = new WhereCondition.StringCondition("BOOK_ID = " + event.bookKey
                        + " AND TYPE = " + (int) event.type);
            } else {
                where = new WhereCondition.StringCondition("TYPE = " + (int) event.type);
            }
            bookmarks = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK).queryDataByWhereOrderDesc(where, BookmarkDao.Properties.SortOrder);
            // The book is looked up by row Id equal to bookKey. It is attached to the reply even
            // when the lookup finds nothing.
            Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.Id.eq(event.bookKey));

            BookmarkPositionEvent bookmarkEvent = new BookmarkPositionEvent(event.activityClass, bookmarks, event.type);
            bookmarkEvent.setBook(book);
            bookmarkEvent.bookmarks = bookmarks;
            bookmarkEvent.bookKey = event.bookKey;
            bookmarkEvent.chapterId = event.chapterId;
            bookmarkEvent.tag = 1;
            bookmarkEvent.type = event.type;
            mEventBus.post(bookmarkEvent);
        }
    }
}
