/*
 * Turns download callbacks for one book into BookDownloadEvent posts on the owner's event bus,
 * keyed by the book's bookId: tag 2 on failure, tag 5 with a percentage on each progress call, and
 * tag 1 on success.
 */
package com.belderix.iyd.pellevex.iydbookshelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydtools.net.FileDownloadCallback;

import java.io.File;

import okhttp3.Headers;

class BookDownloadCallback extends FileDownloadCallback {

    final Book book;
    final UploadBookDownLoadAction owner;

    BookDownloadCallback(UploadBookDownLoadAction owner, String filePath, Book book) {
        super(filePath);
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void onFailure(int statusCode,
                  String responseString, Throwable throwable) {

        BookDownloadEvent pdEvent = new BookDownloadEvent();
        pdEvent.id = book.getBookId();
        pdEvent.tag = 2;
        owner.mEventBus.post(pdEvent);

    }

    @Override
    public void onProgress(long processbytes, long total) {
        super.onProgress(processbytes, total);
        BookDownloadEvent pdEvent = new BookDownloadEvent();
        pdEvent.id = book.getBookId();
        pdEvent.tag = 5;
        pdEvent.index = 0;
        // The percentage is truncated: 512 of 2048 bytes gives 25. A total of 0 makes the double
        // division infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        pdEvent.progress = (int) (processbytes * 100.0 / total);
        owner.mEventBus.post(pdEvent);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers,
                  File responseString) {
        String filePath = responseString.getAbsolutePath();
        // The path and downloaded flag are saved before tag 1 is posted, so listeners see the
        // updated row.
        owner.updateBookDB(filePath, book);
        BookDownloadEvent pdEvent = new BookDownloadEvent();
        pdEvent.id = book.getBookId();
        pdEvent.tag = 1;
        pdEvent.index = 0;
        owner.mEventBus.post(pdEvent);
    }

}
