/*
 * Parses the attention-state reply for one knowledge item and posts a KnowledgeAttentionStateEvent
 * built from the original request's url, callback and id. When the reply is usable and the request
 * named a url, it also posts a UrlDataEvent whose title is a script call to the page's callback. A
 * network error, a flag other than 1, an empty or multi-item list, or bad JSON each post the same
 * event with a false state.
 */
package cn.velvinor.pellevex.knowledge;

import android.text.TextUtils;

import com.belderix.iydcore.event.web.knowledge.KnowledgeAttentionStateEvent;
import com.belderix.iydcore.event.d.UrlDataEvent;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

class KnowledgeAttentionStateHandler extends RequestCallback {

    final GetKnowledgeAtStateAction action;
    /**
     * The request event is kept so every reply carries its url, callback and knowledge id.
     */
    final KnowledgeAttentionStateEvent event;

    KnowledgeAttentionStateHandler(GetKnowledgeAtStateAction action, KnowledgeAttentionStateEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onFailure(int errorCode, String message, Throwable throwable) {
        KnowledgeAttentionStateEvent result = new KnowledgeAttentionStateEvent(event.getUrl(), event.getCallback(), event.getKnowledgeId(), false, 0);
        action.mEventBus.post(result);
    }

    @Override
    public void onSuccess(int flag, Headers response, String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing flag makes getInt throw, and the catch turns that into the false-state
            // reply.
            if (object.getInt("flag") != 1) {
                KnowledgeAttentionStateEvent result = new KnowledgeAttentionStateEvent(event.getUrl(), event.getCallback(), event.getKnowledgeId(), false, 0);
                action.mEventBus.post(result);
            } else {
                JSONArray array = object.getJSONArray("list");
                if (array != null && array.length() != 0) {
                    // Only a one-item list is accepted, since the request carried one id; two or
                    // more items are handled like a failure.
                    if (array.length() == 1) {
                        JSONObject data = array.getJSONObject(0);
                        // The opt getters default to false and 0, so an item lacking these fields
                        // yields state false and count 0.
                        boolean status = data.optBoolean("hasAttention");
                        Long attentionCount = data.optLong("attentionCount");
                        long num = attentionCount != null ? attentionCount : 0;
                        KnowledgeAttentionStateEvent result = new KnowledgeAttentionStateEvent(event.getUrl(), event.getCallback(), event.getKnowledgeId(), status, 0);
                        action.mEventBus.post(result);
                        // The script reply is sent only when the request named a page url to
                        // receive it.
                        if (!TextUtils.isEmpty(event.getUrl())) {
                            boolean netStatus = NetworkUtils.isNetworkAvailable(action.mIydApp);
                            // Script call to the page's callback with count, state and network status
                            String resultStr = event.getCallback() + "('" + num + "','" + status + "'" + ",'" + netStatus + "'" + ")";
                            UrlDataEvent dataEvent = new UrlDataEvent();
                            dataEvent.setUrl(event.getUrl());
                            dataEvent.setTitle(resultStr);
                            action.mEventBus.post(dataEvent);
                        }
                    } else {
                        KnowledgeAttentionStateEvent result = new KnowledgeAttentionStateEvent(event.getUrl(), event.getCallback(), event.getKnowledgeId(), false, 0);
                        action.mEventBus.post(result);
                    }
                } else {
                    KnowledgeAttentionStateEvent result = new KnowledgeAttentionStateEvent(event.getUrl(), event.getCallback(), event.getKnowledgeId(), false, 0);
                    action.mEventBus.post(result);
                }
            }
        } catch (Exception e) {
            KnowledgeAttentionStateEvent result = new KnowledgeAttentionStateEvent(event.getUrl(), event.getCallback(), event.getKnowledgeId(), false, 0);
            action.mEventBus.post(result);
        }
    }
}
