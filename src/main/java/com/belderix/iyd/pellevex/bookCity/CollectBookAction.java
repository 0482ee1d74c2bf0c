/*
 * Adds a book to the user's favourites. For a CollectBookEvent request with a non-empty book id,
 * it looks the book up locally. A stored book is collected at once by setBookCollect, while an
 * unknown one is fetched with an uncached request whose reply goes to CollectBookHandler.
 * setBookCollect marks and saves the book, notifies shelf and favourite listeners, and writes a
 * "fav" sync record. setBookCollect and getBookInfoData are package-visible, and the handler is
 * given every argument setBookCollect needs.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.text.TextUtils;

import cn.velvinor.bookdownload.RequestParams;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.sync.SyncBook;
import com.belderix.iydcore.event.d.CollectBookEvent;
import com.belderix.iydcore.event.f.BookFlagEvent;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydcore.event.sync.EventCode;
import com.belderix.iydcore.event.sync.EventWrapper;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class CollectBookAction extends BaseAction {

    public CollectBookAction(Context application) {
        super(application);
    }

    public void onEventBackgroundThread(CollectBookEvent event) {

        if (!event.isRequest()) {
            return;
        }

        String bookId = event.getBookId();
        // The event's cover field is what gets used as the CM book id.
        String cmBookId = event.getCover();
        String source = event.source;
        String fromWhere = event.origin;
        // This type is stored on the book as extIntA only when the source is "1".
        int typeBit64 = event.type;

        // An empty book id ends the handler with no event posted at all.
        if (!TextUtils.isEmpty(bookId)) {

            IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            Book book = (Book) bookData
                    .querySingleData(BookDao.Properties.BookId.eq(bookId));


            if (book != null) {
                setBookCollect(bookData, book, bookId, cmBookId, source, fromWhere, typeBit64);
            } else {

                // The request tag is the book id, the same key BookDownloadCancelAction cancels
                // by.
                Map<String, String> params = RequestParams.buildParams(bookId);
                mIydApp.getSettingsManager().getWithoutCache(ApiUrls.URL,
                        CollectBookAction.class, bookId, params, new CollectBookHandler(this, bookId,
                                source, bookData, cmBookId, fromWhere, typeBit64));
            }

        }


    }

    /**
     * Marks a book as collected and persists it. Source "1" sets addedFrom 0 and stores typeBit64.
     * Otherwise, a non-empty cmBookId sets addedFrom 4 and records the CM id; with neither,
     * addedFrom keeps its value. fromWhere "14" sets the download status to "PDF". extLongA is
     * reset to 0, and insertOrReplaceData covers both an already stored book and one freshly built
     * from a server reply.
     */
    final void setBookCollect(IydBaseData bookData, Book book, String bookId, String cmBookId, String source, String fromWhere, int typeBit64) {
        BookUtils.setTypeBit64(book);

        // The last-read date is set to now on every collect, including for books that were already
        // on the shelf.
        book.setLastReadDate(new Date(System.currentTimeMillis()));
        if ("1".equals(source)) {
            book.setAddedFrom((byte) 0);
            book.setExtIntA(typeBit64);
        } else if (!TextUtils.isEmpty(cmBookId)) {
            book.setAddedFrom((byte) 4);
            book.setCmBookId(cmBookId);
        }
        if ("14".equals(fromWhere)) {
            book.setDownloadStatus("PDF");
        }
        book.setExtLongA(0L);
        bookData.insertOrReplaceData(book);

        // Shelf listeners are notified first, then a BookFlagEvent marks this book id as
        // favourited.
        ShelfCancelEvent shelfCancelEvent = new ShelfCancelEvent();
        mEventBus.post(shelfCancelEvent);

        BookFlagEvent favBookEvent = new BookFlagEvent(bookId, true);
        mEventBus.post(favBookEvent);

        // The favourite is also written to the sync-book table as an action "fav" record with the
        // book's id and name.
        IydBaseData syncData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOK);
        SyncBook syncBook = new SyncBook();
        syncBook.setAct("fav");
        syncBook.setResourceId(book.getBookId());
        syncBook.setResourceName(book.getBookName());
        syncData.insertData(syncBook);

        mEventBus.post(new EventWrapper(new EventCode(147)));
    }

    /**
     * Builds an unsaved Book from a server reply whose "book" object must carry bookName,
     * bookAuthor, summary, previewUrl and an integer starLevel. Any missing required key or
     * malformed JSON is caught, and null is returned instead. The book name also becomes the
     * custom name, the preview URL fills both cover fields, and a starLevel of 4 becomes 4.0f
     * stars.
     */
    final Book getBookInfoData(String bookId, String result) {

        Book book = null;
        try {
            JSONObject jsonObject = new JSONObject(result).getJSONObject("book");
            String bookName = jsonObject.getString("bookName");
            String bookAuthor = jsonObject.getString("bookAuthor");
            String detail = jsonObject.getString("summary");
            Date addedDate = new Date(System.currentTimeMillis());
            String coverUri = jsonObject.getString("previewUrl");
            // getString above already required previewUrl, so this always holds the same value as
            // coverUri.
            String customCoverUri = jsonObject.optString("previewUrl");
            float bookStars = (float) jsonObject.getInt("starLevel");

            book = new Book();
            book.setBookId(bookId);
            book.setAuthor(bookAuthor);
            book.setDetail(detail);
            book.setAddedDate(addedDate);
            book.setDownloaded(false);
            book.setCoverUri(coverUri);
            book.setCustomCoverUri(customCoverUri);
            book.setFirstLetter("a");
            book.setBookStars(bookStars);
            book.setMyStars(0.0F);
            book.setBookName(bookName);
            book.setCustomName(bookName);

        } catch (Exception e) {
            e.printStackTrace();
            book = null;
        }

        return book;

    }
}
