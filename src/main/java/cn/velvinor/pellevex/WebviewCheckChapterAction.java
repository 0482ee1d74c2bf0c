/*
 * Answers a webview's question about which chapters of a book are stored locally, in two hops over
 * the event bus. A request WebviewCheckChapterExitEvent is repackaged as a LocalChaptersEvent
 * whose transfer data carries the book, chapter, url, handler id and this class's name as a tag.
 * When the response LocalChaptersEvent comes back, the tag picks out answers to this action's own
 * requests, and the chapter ids are sent to the webview handler as a JSON array.
 */
package cn.velvinor.pellevex;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.d.WebviewCheckChapterExitEvent;
import com.belderix.iydcore.event.d.WebviewHandlerEvent;
import com.belderix.iydcore.event.reader.LocalChaptersEvent;
import com.belderix.iydtools.app.BaseAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebviewCheckChapterAction extends BaseAction {

    public WebviewCheckChapterAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(WebviewCheckChapterExitEvent event) {
        if (event.isRequest()) {
            // bookId, url and handlerId must all be non-empty, or the request is dropped with no
            // reply; chapterId is passed on unchecked.
            if (!TextUtils.isEmpty(event.bookId) && !TextUtils.isEmpty(event.url) && !TextUtils.isEmpty(event.handlerId)) {
                JSONObject json = new JSONObject();
                try {
                    json.put("bookId", event.bookId);
                    json.put("chapterId", event.chapterId);
                    json.put("url", event.url);
                    json.put("handlerId", event.handlerId);
                    // The tag lets the response handler below tell its own round trips apart from
                    // other users of LocalChaptersEvent.
                    json.put("tag", WebviewCheckChapterAction.class.getName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LocalChaptersEvent localChaptersEvent = new LocalChaptersEvent(event.activityClass,
                        event.bookId, event.chapterId, json.toString());
                mEventBus.post(localChaptersEvent);
            }
        }
    }

    public void onEventBackgroundThread(LocalChaptersEvent event) {
        // A transferData that is not JSON or lacks "tag", "handlerId" or "url" throws and is only
        // logged, so such responses get no reply.
        if (!event.isRequest()) {
            try {
                JSONObject jsonObject = new JSONObject(event.transferData);
                String tag = jsonObject.getString("tag");
                if (WebviewCheckChapterAction.class.getName().equals(tag)) {
                    String handlerId = jsonObject.getString("handlerId");
                    String url = jsonObject.getString("url");
                    JSONArray array = new JSONArray();
                    // Null or empty data yields "[]", so the webview handler still receives a
                    // reply.
                    if (event.data != null && event.data.length != 0) {
                        for (String chapterId : event.data) {
                            array.put(chapterId);
                        }
                    }
                    WebviewHandlerEvent webViewEvent = new WebviewHandlerEvent(url, handlerId, array.toString(), false);
                    mEventBus.post(webViewEvent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
