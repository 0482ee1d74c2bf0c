/*
 * Handles a start OpenBookCommentEvent on the event bus background thread. It loads the shelf Book
 * whose Id equals event.id and copies its cover, book id and name into a BookCommentData flagged
 * as a "bookComment" with subject "book". It posts that data to the event's target class in a
 * BookCommentShareEvent.
 */
package com.belderix.iyd.pellevex.Share;

import android.content.Context;
import android.util.Log;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.comment.BookCommentData;
import com.belderix.iydcore.event.share.BookCommentShareEvent;
import com.belderix.iydcore.event.share.OpenBookCommentEvent;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

public class OpenBookCommentByBookIdAction extends BaseAction {

    public OpenBookCommentByBookIdAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenBookCommentEvent event) {
        Log.e("yuanxzh", "onEventBackgroundThread OpenBookCommentByBookIdEvent event.isStart() = "
                + event.isStart());
        if (event.isStart()) {
            // The lookup matches the shelf row key (BookDao Id). The comment data's id and spread
            // link use the separate getBookId value.
            Book book = (Book) ((IydVenusApp) mIydApp).getDataManager()
                    .getData(DataType.BOOK).querySingleData(BookDao.Properties.Id.eq(event.id));
            BookCommentData bookCommentData = new BookCommentData();
            // The book-city flag is true exactly when BookUtils.isZeroValue says the book's
            // added-from value is zero.
            if (BookUtils.isZeroValue(book.getAddedFrom())) {
                bookCommentData.setBookCity(true);
            } else {
                bookCommentData.setBookCity(false);
            }
            bookCommentData.setIcon(book.getCoverUri());
            bookCommentData.setId(book.getBookId());
            // The share link ends with the book's bookId as a query parameter.
            bookCommentData.setSpreadUrl("http://www.velvinor.cn/ibookstore/share-Book-Info?bookid=" + book.getBookId());
            bookCommentData.setBookName(book.getBookName());
            // The title wraps the name in Chinese title marks, e.g. 《Name》.
            bookCommentData.setTitle("《" + book.getBookName() + "》");
            bookCommentData.setSubject("book");
            bookCommentData.setFlag("bookComment");
            Log.e("yuanxzh", "onEventBackgroundThread OpenBookCommentByBookIdEvent bookCommentData = "
                    + bookCommentData.toString());
            BookCommentShareEvent bookCommentShareEvent = new BookCommentShareEvent(event.targetClass,
                    bookCommentData);
            mEventBus.post(bookCommentShareEvent);
        }
    }

}
