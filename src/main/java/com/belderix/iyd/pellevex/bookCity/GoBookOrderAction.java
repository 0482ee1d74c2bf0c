/*
 * Turns an order request into a reader refresh. It reads the book id, chapter id and UI info from
 * the event's JSON, then posts a BookChapterEvent marked as checked. The event carries a JSON
 * payload that tells the reader to refresh for that chapter.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.d.BookChapterEvent;
import com.belderix.iydcore.event.bookcity.GoBookOrderEvent;
import com.belderix.iydtools.app.BaseAction;

import org.json.JSONException;
import org.json.JSONObject;

public class GoBookOrderAction extends BaseAction {

    public GoBookOrderAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GoBookOrderEvent event) {
        if (!event.isRequest()) {
            return;
        }

        String bookId = null;
        String chapterId = null;
        String uiInfo = null;
        // If the event JSON does not parse, all three values stay null, but the chapter event is
        // still posted. optString turns a missing key into an empty string, not null.
        try {
            JSONObject object = new JSONObject(event.jsonData);
            bookId = object.optString("bookId");
            chapterId = object.optString("chapterId");
            object.optString("url");
            object.optString("packOrder");
            uiInfo = object.optString("uiInfo");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        BookChapterEvent bookChapterEvent = new BookChapterEvent();
        bookChapterEvent.setBookId(bookId);
        bookChapterEvent.setChapterId(chapterId);
        bookChapterEvent.setChecked(true);
        JSONObject object = new JSONObject();
        try {
            object.put("firstPackAction", "read_book");
            object.put("action", "refresh_reader");
            object.put("webviewRefreshAction", true);
            // org.json's put with a null value removes the key, so after a failed parse the
            // payload holds only the three action fields.
            object.put("uiInfo", uiInfo);
            object.put("bookId", bookId);
            object.put("chapterId", chapterId);
        } catch (JSONException e) {

        }
        bookChapterEvent.setTransferData(object.toString());
        mEventBus.post(bookChapterEvent);
    }
}
