/*
 * Answers a BookmarksEvent request with a map from each stored book to its bookmarks of TYPE 2,
 * queried with CreateTime as the ordering property; books with no such bookmarks are left out of
 * the map. An empty book table gives a reply with a null map, while books that have no matching
 * bookmarks give an empty map.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.g.BookmarksEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetBookNotesAction extends BaseAction {

    public GetBookNotesAction(Context mContext) {
        super(mContext);
    }

    public void onEventBackgroundThread(BookmarksEvent event) {
        if (event.isRequest()) {
            Map<Book, List<Bookmark2>> map = new HashMap<Book, List<Bookmark2>>();

            IydBaseData data = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK);

            IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            List<Book> books = bookData.queryData();
            if (books == null || books.size() == 0) {
                mEventBus.post(new BookmarksEvent(event.activityClass, null));
                return;
            }

            // One bookmark query runs for each stored book.
            for (Book book : books) {
                // The condition is raw SQL text built from the book's row id, not its bookId.
                List<Bookmark2> list = data.queryDataByWhereOrderDesc(new de.greenrobot.dao.query.WhereCondition.StringCondition("BOOK_ID = " + book.getId() + " AND TYPE = 2"),
                        BookmarkDao.Properties.CreateTime);
                if (list != null && list.size() > 0) {
                    map.put(book, list);
                }
            }

            mEventBus.post(new BookmarksEvent(event.activityClass, map));
        }
    }

}
