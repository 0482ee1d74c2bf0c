package com.belderix.iyd.pellevex.bookCity;

import com.belderix.iydcore.event.bookcity.GetBookCopyRightEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * Answers a copyright request with the copyright name of the book (the reader tests it for "出版",
 * published) and, for the chapter order that follows, the chapter, the auto flag as chapterInfo and
 * the event name as extraInfo. A failed request, or a reply without a book, answers with tag 2.
 */
class GetBookCopyRightCallback extends RequestCallback {

    /**
     * These five values are copied unchanged into every answer, so the listener can match the
     * answer to the chapter order that asked for it.
     */
    final GetBookCopyRightAction copyRightAction;
    final String bookId;
    final String chapterId;
    final boolean auto;
    final String eventName;

    GetBookCopyRightCallback(GetBookCopyRightAction action, String bookId, String chapterId,
            boolean auto, String eventName) {
        this.copyRightAction = action;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.auto = auto;
        this.eventName = eventName;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        IydLog.i("GetBookCopyRight", "onFailure statusCode=" + statusCode + " error=" + error);
        copyRightAction.mEventBus.post(buildEvent(2, null));
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        JSONObject book = null;
        try {
            // optJSONObject gives null when "book" is missing or is not an object. A body that is
            // not JSON throws and leaves book null. Both cases end in the tag 2 branch below.
            book = new JSONObject(s).optJSONObject("book");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (book == null) {
            copyRightAction.mEventBus.post(buildEvent(2, null));
            return;
        }
        copyRightAction.mEventBus.post(buildEvent(1, book.optString("copyright_name")));
    }

    private GetBookCopyRightEvent buildEvent(int tag, String copyrightType) {
        GetBookCopyRightEvent event = new GetBookCopyRightEvent();
        event.tag = tag;
        event.bookId = bookId;
        event.chapterId = chapterId;
        event.auto = auto;
        event.eventName = eventName;
        event.copyrightType = copyrightType;
        event.chapterInfo = auto;
        event.extraInfo = eventName;
        return event;
    }
}
