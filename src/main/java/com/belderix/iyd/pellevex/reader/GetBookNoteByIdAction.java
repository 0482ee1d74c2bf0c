/*
 * Loads a book and one bookmark by row id in the background and posts them back as a
 * BookmarkSaveEvent. A missing book id or bookmark id is reported through the event's message,
 * with both objects null.
 */
package com.belderix.iyd.pellevex.reader;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.BookmarkSaveEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

public class GetBookNoteByIdAction extends BaseAction {

    public GetBookNoteByIdAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookmarkSaveEvent event) {

        if (event.isRequest()) {
            if (event.getId() == null) {
                mEventBus.post(new BookmarkSaveEvent(null, null, "传入的bookId为空"));
            } else if (event.getBookmarkId() == null) {
                mEventBus.post(new BookmarkSaveEvent(null, null, "传入的bookMarkId为空"));
            } else {
                // Both lookups are by row Id, and either result may be null if no row matches. The
                // reply is posted with whatever was found and no message.
                Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.Id.eq(event.getId()));

                Bookmark2 insertBookmark = (Bookmark2) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK).querySingleData(BookmarkDao.Properties.Id.eq(event.getBookmarkId()));

                mEventBus.post(new BookmarkSaveEvent(book, insertBookmark, null));
            }
        }
    }
}
