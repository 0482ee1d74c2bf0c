/*
 * Converts the book-info reply into a BookInfoEvent. The action parses the body against the
 * requested book id. The answer is a new event that copies bookId, from and activityClass from the
 * request, so the asking screen can recognise it.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.book.BookInfoEvent;
import com.belderix.iydcore.event.book.GetBookInfoEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

/**
 * Answers a GetBookInfoEvent with a BookInfoEvent carrying the parsed book. The listeners share the
 * book without checking it, so nothing is posted when the request fails or the reply does not parse.
 */
class GetBookInfoCallback extends RequestCallback {

    final GetBookInfoAction infoAction;
    final GetBookInfoEvent infoEvent;

    GetBookInfoCallback(GetBookInfoAction action, GetBookInfoEvent event) {
        this.infoAction = action;
        this.infoEvent = event;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        IydLog.i("GetBookInfoAction", "onFailure statusCode=" + statusCode + " error=" + error);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        Book book = infoAction.parseBookInfo(infoEvent.bookId, s);
        // A null from parseBookInfo ends the call silently, exactly like a failed request.
        if (book == null) {
            return;
        }
        BookInfoEvent result = new BookInfoEvent(infoEvent.bookId, infoEvent.from, infoEvent.activityClass);
        // Tag 1 is the only tag this callback ever sets, because the failure cases never post.
        result.tag = 1;
        result.book = book;
        infoAction.mEventBus.post(result);
    }
}
