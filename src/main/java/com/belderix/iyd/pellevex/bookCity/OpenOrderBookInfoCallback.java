/*
 * Last step of opening the order cancel page. The book info reply is parsed against the event's
 * book id. On success, the event and the book go to the action's delayOpenCancelActivity;
 * otherwise a failed OpenOrderCancelEvent is posted.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.bookcity.OpenOrderCancelEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

/**
 * Book info fetched for the order cancel page: a parsed book opens the page, a failed request or
 * an unparsable reply posts a failed OpenOrderCancelEvent.
 */
class OpenOrderBookInfoCallback extends RequestCallback {

    final OpenOrderCancelActivityAction cancelAction;
    final OpenOrderCancelEvent cancelEvent;

    OpenOrderBookInfoCallback(OpenOrderCancelActivityAction action, OpenOrderCancelEvent event) {
        this.cancelAction = action;
        this.cancelEvent = event;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        IydLog.i("OOCAA", "getBookInfo  333333 onFailure statusCode=" + statusCode);
        // A fresh event built with false tells listeners the page will not open. The original
        // request event is not reused.
        cancelAction.mEventBus.post(new OpenOrderCancelEvent(false));
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        Book book = cancelAction.parseBookInfo(cancelEvent.bookId, s);
        if (book == null) {
            IydLog.i("OOCAA", "getBookInfo  555555 no book in reply");
            cancelAction.mEventBus.post(new OpenOrderCancelEvent(false));
            return;
        }
        // No event is posted on this path; answering is left to delayOpenCancelActivity.
        cancelAction.delayOpenCancelActivity(cancelEvent, book);
    }
}
