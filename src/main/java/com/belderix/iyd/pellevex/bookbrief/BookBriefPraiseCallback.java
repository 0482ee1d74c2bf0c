/*
 * Receives the reply to a book praise request: success logs the body and posts a one-argument
 * BookOpenEvent for the same book id on the action's event bus, while failure is only logged and
 * posts nothing.
 */
package com.belderix.iyd.pellevex.bookbrief;

import com.belderix.iydcore.event.f.BookOpenEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class BookBriefPraiseCallback extends RequestCallback {

    /**
     * Held so the reply can reach the action's event bus and reuse the original event's book id.
     */
    final BookBriefPraiseAction praiseAction;
    final BookOpenEvent praiseEvent;

    BookBriefPraiseCallback(BookBriefPraiseAction action, BookOpenEvent event) {
        praiseAction = action;
        praiseEvent = event;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String httpResponse) {
        IydLog.i("bookbrief", "praise success:" + httpResponse);
        praiseAction.mEventBus.post(new BookOpenEvent(praiseEvent.bookId));
    }

    @Override
    public void onFailure(int statusCode, String errorMsg, Throwable error) {
        IydLog.i("bookbrief", "praise fail:" + errorMsg);
    }

}
