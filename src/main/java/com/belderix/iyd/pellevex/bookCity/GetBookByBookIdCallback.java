/*
 * Turns the reply of a book lookup into a GetBookByBookIdEvent. onSuccess hands the body and the
 * requested book id to the action's parser; when a book comes back, it posts a new event with the
 * same id and source on the action's event bus.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.bookcity.GetBookByBookIdEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

/**
 * Answers with the book parsed from the server's book info; like the offline case, a failed
 * request or an unparsable reply sends no answer.
 */
class GetBookByBookIdCallback extends RequestCallback {

    final GetBookByBookIdAction bookAction;
    final GetBookByBookIdEvent bookEvent;

    GetBookByBookIdCallback(GetBookByBookIdAction action, GetBookByBookIdEvent event) {
        this.bookAction = action;
        this.bookEvent = event;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        IydLog.i("GetBookByBookIdAction", "onFailure statusCode=" + statusCode + " error=" + error);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        // The id comes from the request event, not from the reply, so the answer always names the
        // book that was asked for.
        Book book = bookAction.parseBookInfo(bookEvent.bookId, s);
        if (book != null) {
            bookAction.mEventBus.post(new GetBookByBookIdEvent(bookEvent.bookId, bookEvent.source, book));
        }
    }
}
