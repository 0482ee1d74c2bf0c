/*
 * Turns a request DownloadAllChapterEvent into a BookChapterEvent. It reads bookId and uiInfo from
 * the event's JSON data, then posts a chapter event for that book with enabled set and transfer
 * data that marks the first action as "read_book".
 */
package cn.velvinor.pellevex;

import android.content.Context;

import com.belderix.iydcore.event.d.BookChapterEvent;
import com.belderix.iydcore.event.d.DownloadAllChapterEvent;
import com.belderix.iydtools.app.BaseAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从事件数据中得到某书的bookId，然后发起该书的章节事件
 * 此action为全章节下载
 */
public class DownloadAllChapterAction extends BaseAction {

    public DownloadAllChapterAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(DownloadAllChapterEvent event) {
        if (event.isRequest()) {
            String data = event.data;
            // If the data is not valid JSON, these defaults survive, so a chapter event is still
            // posted with an empty bookId and a null uiInfo.
            String bookId = "", uiInfo = null;
            try {
                JSONObject jsonObject = new JSONObject(data);
                bookId = jsonObject.optString("bookId");
                uiInfo = jsonObject.optString("uiInfo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BookChapterEvent bookChapterEvent = new BookChapterEvent();
            bookChapterEvent.setBookId(bookId);
            bookChapterEvent.setEnabled(true);
            JSONObject json = new JSONObject();
            try {
                json.put("firstPackAction", "read_book");
                // Putting a null value removes the key, so after a parse failure the transfer data
                // holds only firstPackAction.
                json.put("uiInfo", uiInfo);
            } catch (JSONException e) {
            }
            bookChapterEvent.setTransferData(json.toString());
            mEventBus.post(bookChapterEvent);
        }

    }

}
