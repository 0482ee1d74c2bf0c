/*
 * Routes a received PushItemData onto an EventBus. Items whose extParams JSON has position
 * "reader_bottom" become a NoteMessageEvent with the book id, text and style pulled out. Every
 * other item is posted unchanged as a PushMessageEvent.
 */
package cn.velvinor.push;

import android.text.TextUtils;

import com.belderix.iydcore.event.push.PushMessageEvent;
import com.belderix.iydcore.event.reader.NoteMessageEvent;
import com.belderix.iydtools.push.PushItemData;
import com.belderix.iydtools.utils.IydLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDataDispatcher {

    public void dispatchPushData(PushItemData item, de.greenrobot.event.EventBus eventBus) {
        IydLog.e("--pushdata", item.toString());

        String extParams = item.extParams;

        String style = "";
        String position = "";
        // These defaults hold only when extParams is empty or fails to parse. A parsed extParams
        // without book_id gives "" from optString, not "-1".
        String book_id = "-1";
        if (!TextUtils.isEmpty(extParams)) {
            try {
                JSONObject jsonObject = new JSONObject(extParams);

                style = jsonObject.optString("style");

                position = jsonObject.optString("position");

                book_id = jsonObject.optString("book_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(position) && position.equals("reader_bottom")) {

            // content stays null for message types other than news and text, or when msgContent
            // fails to parse; the event is still posted with null content.
            String content = null;

            try {
                JSONObject jsonObject = new JSONObject(item.msgContent);

                // "news" messages take their text from description, "text" messages from content.
                if ("news".equals(item.msgType)) {
                    content = jsonObject.optString("description");
                } else if ("text".equals(item.msgType)) {
                    content = jsonObject.optString("content");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            eventBus.post(new NoteMessageEvent(book_id, content, style));
        } else {
            eventBus.post(new PushMessageEvent(item));
        }
    }
}
