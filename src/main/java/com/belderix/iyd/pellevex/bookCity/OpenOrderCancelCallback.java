/*
 * Middle step of opening the order cancel page. It receives the share-activity verdict from
 * ShareActivityCallback and decides whether to go on to the book info lookup.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.belderix.iydcore.event.bookcity.OpenOrderCancelEvent;
import com.belderix.iydtools.request.RequestError;
import com.belderix.iydtools.utils.IydLog;

/**
 * With a share activity running, the book's cover and introduction are looked up next for the order
 * cancel page; without one, a failed OpenOrderCancelEvent lets the caller fall back.
 */
class OpenOrderCancelCallback implements OpenOrderCancelActivityAction.BookShareCallback {

    final OpenOrderCancelActivityAction cancelAction;

    OpenOrderCancelCallback(OpenOrderCancelActivityAction action) {
        this.cancelAction = action;
    }

    @Override
    public void onShareSuccess(OpenOrderCancelEvent event) {
        IydLog.i("OOCAA", "onShareSuccess bookId=" + event.bookId);
        // The same event is passed on, so its book id stays with the next request.
        cancelAction.getBookInfo(event);
    }

    @Override
    public void onShareFailure(OpenOrderCancelEvent event, RequestError error) {
        IydLog.i("OOCAA", "onShareFailure bookId=" + event.bookId + " error=" + error);
        // The error only reaches the log; listeners see just a failed event without the cause.
        cancelAction.mEventBus.post(new OpenOrderCancelEvent(false));
    }
}
