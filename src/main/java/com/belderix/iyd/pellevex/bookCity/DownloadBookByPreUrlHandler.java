/*
 * Fetches book info ahead of a download. Failure reports through the action's sendFail with the
 * down5 string. Success parses the body into a Book, inserts it into the BOOK data set, and then
 * starts a BookDownloader built from the event's urls, activity class, book and chapter ids and
 * event name.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.reader.app.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.download.BookDownloader;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.d.DownloadBookByPreUrlEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iyddata.data.DataType;

import okhttp3.Headers;

class DownloadBookByPreUrlHandler extends RequestCallback {

    final DownloadBookByPreUrlAction preUrlAction;
    final DownloadBookByPreUrlEvent preUrlEvent;

    DownloadBookByPreUrlHandler(DownloadBookByPreUrlAction action, DownloadBookByPreUrlEvent event) {
        this.preUrlAction = action;
        this.preUrlEvent = event;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        preUrlAction.sendFail(preUrlEvent, preUrlAction.mIydApp.getString(R.string.down5));
    }

    @Override
    public void onSuccess(int statusCode, Headers Response, String s) {
        String bookId = preUrlEvent.bookId;
        Book book = preUrlAction.parseBookInfo(bookId, s);
        book.setExtLongA(20L);
        ((IydVenusApp) preUrlAction.mIydApp).getDataManager().getData(DataType.BOOK).insertData(book);
        // The book record is inserted before the downloader starts, so it is already in the book
        // data while the download runs.
        BookDownloader bookDownloader = new BookDownloader(preUrlAction.mIydApp, preUrlEvent.urls, preUrlEvent.activityClass, preUrlEvent.bookId, preUrlEvent.chapterId, preUrlEvent.eventName);
        bookDownloader.start();
    }
}
