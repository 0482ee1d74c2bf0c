/*
 * Turns the book brief reply into a single BookOpenRequestEvent on the action's event bus. A
 * non-empty body is parsed as JSON and mapped by saveBriefData, and the full event with brief
 * data, calling activity and shelf flag is posted; an empty body, unparseable JSON or a failed
 * request instead posts the one-argument form carrying only the book id.
 */
package com.belderix.iyd.pellevex.bookbrief;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydcore.dao.book.BookDetail;
import com.belderix.iydcore.event.f.BookOpenRequestEvent;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class GetBookBriefCallback extends RequestCallback {

    final GetBookBriefAction briefAction;
    final BookOpenRequestEvent briefEvent;
    /**
     * Whether the book was on the local shelf when the request was sent, passed unchanged into the
     * full event.
     */
    final boolean inShelf;

    GetBookBriefCallback(GetBookBriefAction action, BookOpenRequestEvent event, boolean inShelf) {
        briefAction = action;
        briefEvent = event;
        this.inShelf = inShelf;
    }


    @Override
    public void onSuccess(int statusCode, Headers response, String httpResponse) {
        Log.i("bookbrief", "get book brief success:" + httpResponse);
        if (TextUtils.isEmpty(httpResponse)) {
            briefAction.mEventBus.post(new BookOpenRequestEvent(briefEvent.bookId));
        } else {
            JSONObject result = null;
            try {
                result = new JSONObject(httpResponse);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BookDetail briefData = null;
            if (null != result) {
                briefData = briefAction.saveBriefData(result);
            }
            // saveBriefData always returns an object, so this test fails only when parsing failed.
            if (null != briefData) {
                briefAction.mEventBus.post(new BookOpenRequestEvent(briefEvent.activityClass, briefData, briefEvent.bookId, inShelf));
            } else {
                briefAction.mEventBus.post(new BookOpenRequestEvent(briefEvent.bookId));
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String errorMsg, Throwable error) {
        Log.i("bookbrief", "get book brief fail:" + errorMsg);
        briefAction.mEventBus.post(new BookOpenRequestEvent(briefEvent.bookId));
    }

}
