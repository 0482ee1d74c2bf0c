/*
 * Handles book-open requests on the background thread by turning a BookOpenInfoEvent into a
 * BookOpenRequestEvent. A non-empty file path comes first: the book is looked up in the BOOK data
 * set by FilePath. If it is absent, a new shelf record is built from the path, filled with
 * metadata for .epub or .mobi files, inserted and read back. With only a title, the title is
 * forwarded as is; with neither, a BookOpenInfoEvent built with the value 2 is posted instead.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.open.BookOpenRequestEvent;
import com.belderix.iydcore.event.g.BookOpenInfoEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydreader.book.BookHelper;
import com.belderix.iydreader.book.CoverExtractor;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.DensityUtil;

import java.util.Date;

public class OpenSendBookAction extends BaseAction {

    public OpenSendBookAction(Context context) {
        super(context);
    }

    /**
     * Only request events are handled, and the path is checked before the title, so an event
     * carrying both opens the local file.
     */
    public void onEventBackgroundThread(BookOpenInfoEvent event) {
        if (event.isRequest()) {
            String bookPath = event.bookPath;
            String title = event.title;
            if (!TextUtils.isEmpty(bookPath)) {
                openSendLocalBook(event);
                return;
            } else if (!TextUtils.isEmpty(title)) {
                openSendCityBook(event);
                return;
            } else {
                mEventBus.post(new BookOpenInfoEvent(2));
            }
        }
    }

    private void openSendCityBook(BookOpenInfoEvent event) {
        mEventBus.post(new BookOpenRequestEvent(event.activityClass, event.title));
    }

    private void openSendLocalBook(BookOpenInfoEvent event) {
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        Book existingBook = (Book) bookData.querySingleData(
                BookDao.Properties.FilePath.eq(event.bookPath));
        if (null == existingBook) {
            Book b = new Book();
            b.setAddedDate(new Date(System.currentTimeMillis()));
            b.setLastReadDate(new Date(System.currentTimeMillis()));
            b.setAddedFrom((byte) 1);
            String name = getBookName(event.bookPath);
            b.setBookName(name);
            b.setCustomName(name);
            b.setDownloaded(true);
            b.setFilePath(event.bookPath);
            b.setFirstLetter("a");
            // read book info and cover from the file, depending on its format
            if (event.bookPath.endsWith(".epub")) {
                // Both cover-loading calls get a square target of 120 dp converted to pixels;
                // files with any other extension are stored without file metadata.
                CoverExtractor.extractCover(b, DensityUtil.dip2px(mIydApp, 120.0F), DensityUtil.dip2px(mIydApp, 120.0F));
            } else if (event.bookPath.endsWith(".mobi")) {
                BookHelper.loadBookMeta(b, DensityUtil.dip2px(mIydApp, 120.0F), DensityUtil.dip2px(mIydApp, 120.0F));
            }
            bookData.insertData(b);
            // The record is read back with the same FilePath query, so the posted Book is the
            // stored record rather than the unsaved object built above.
            Book book = (Book) bookData.querySingleData(
                    BookDao.Properties.FilePath.eq(event.bookPath));
            mEventBus.post(new BookOpenRequestEvent(event.activityClass, book));
        } else {
            mEventBus.post(new BookOpenRequestEvent(event.activityClass, existingBook));
        }
    }

    /**
     * Takes the text after the last slash and cuts it at the first dot, so
     * "/sdcard/books/novel.part1.epub" gives "novel". A name starting with a dot such as ".notes"
     * is kept whole because the dot index is 0. A path with no slash, or one ending in a slash,
     * returns null.
     */
    private String getBookName(String path) {
        String bookName = null;
        int lastPos = path.lastIndexOf("/");
        int total = path.length();
        if ((lastPos != -1) && ((lastPos + 1) < total)) {
            bookName = path.substring(lastPos + 1, path.length());

            if (bookName.indexOf(".") > 0) {
                bookName = bookName.substring(0, bookName.indexOf("."));
            }
        }

        return bookName;
    }

}
