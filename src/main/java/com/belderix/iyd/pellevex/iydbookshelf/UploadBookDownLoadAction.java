/*
 * Downloads again a book found by exact title when a requesting BookTitleEvent arrives. A
 * BookDownloadEvent carrying the book's bookId reports state: tag 0 when a download starts, tag 2
 * when there is no network or no URL. BookDownloadCallback posts later states and, on success,
 * calls updateBookDB.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.g.BookTitleEvent;
import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.Md5Utils;

public class UploadBookDownLoadAction extends BaseAction {

    /**
     * 构造函数
     *
     * @param context
     */
    public UploadBookDownLoadAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookTitleEvent event) {
        if (!event.isRequest())
            return;

        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        // Matches on BookName equal to the event title; when no book is found, nothing is posted.
        Book book = (Book) bookData.querySingleData
                (BookDao.Properties.BookName.eq(event.title));
        if (book != null) {

            BookDownloadEvent downloadEvent = new BookDownloadEvent();
            downloadEvent.id = book.getBookId();
            downloadEvent.index = 0;

            if (NetworkUtils.isNetworkAvailable(mIydApp)) {
                downloadEvent.tag = 0;
                mEventBus.post(downloadEvent);
                // Tag 0 is posted before the download is requested, so listeners learn of the
                // start before any progress event.
                startDownLoad(book);
            } else {
                downloadEvent.tag = 2;
                mEventBus.post(downloadEvent);
            }
        }
    }

    private void startDownLoad(Book book) {
        // The download URL is read from the book's extStrA field; a null or empty value posts tag
        // 2 and stops.
        String bookUrl = book.getExtStrA();
        if (TextUtils.isEmpty(bookUrl)) {
            BookDownloadEvent pdEvent = new BookDownloadEvent();
            pdEvent.id = book.getBookId();
            pdEvent.tag = 2;
            mEventBus.post(pdEvent);
            return;
        }
        String filename = Md5Utils.md5String(FileUtil.getFileNameWithoutExtension(bookUrl));
        // The local name is the MD5 of the URL's base name as FileUtil reports it, a dot, then the
        // URL's extension, inside the upload book directory.
        String path = BookFilePathUtils.getBookDirectory("upload") + filename + "." + FileUtil.getFileExtension(bookUrl);
        BookDownloadCallback callback = new BookDownloadCallback(this, path, book);
        mIydApp.getSettingsManager().download(bookUrl, VenusActivity.class, book.getBookId(), callback);
    }

    /**
     * Called from BookDownloadCallback.onSuccess. It changes the passed Book in memory, then
     * writes it back through the BOOK data, so the caller's object and the stored row agree.
     */
    final void updateBookDB(String filePath, Book book) {
        book.setFilePath(filePath);
        book.setDownloaded(true);
        ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).updateData(book);
    }

}
