/*
 * Receives the reply to a comment praise request: success logs the body and posts a BookModeEvent
 * on the action's event bus, while failure is only logged and posts nothing.
 */
package com.belderix.iyd.pellevex.bookbrief;

import com.belderix.iydcore.event.f.BookModeEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class CommentPraiseCallback extends RequestCallback {

    final CommentPraiseAction praiseAction;
    final BookModeEvent praiseEvent;

    CommentPraiseCallback(CommentPraiseAction action, BookModeEvent event) {
        super();
        praiseAction = action;
        praiseEvent = event;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String httpResponse) {
        IydLog.i("bookbrief", "comment praise success:" + httpResponse);
        // The new event is built from the original event's book id, not from the mode that was put
        // in the URL.
        praiseAction.mEventBus.post(new BookModeEvent(praiseEvent.bookId));
    }

    @Override
    public void onFailure(int statusCode, String errorMsg, Throwable error) {
        IydLog.i("bookbrief", "comment praise fail:" + errorMsg);
    }

}
