/*
 * Parses the recommend-state reply for one knowledge item and posts a KnowledgeRecommendStateEvent
 * built from the original request's url, callback and id. For a usable reply whose request named a
 * url, it also posts a UrlDataEvent whose title is a script call to the page's callback. Network
 * errors, a flag other than 1, an empty or multi-item list, and JSON errors each post the same
 * event with a false state.
 */
package cn.velvinor.pellevex.knowledge;

import android.text.TextUtils;

import com.belderix.iydcore.event.web.knowledge.KnowledgeRecommendStateEvent;
import com.belderix.iydcore.event.d.UrlDataEvent;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

class KnowledgeRecommendStateHandler extends RequestCallback {

    final GetKnowledgeReStateAction action;
    /**
     * The original request supplies the url, callback and knowledge id echoed in every reply.
     */
    final KnowledgeRecommendStateEvent event;

    KnowledgeRecommendStateHandler(GetKnowledgeReStateAction action, KnowledgeRecommendStateEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onFailure(int errorCode, String message, Throwable throwable) {
        KnowledgeRecommendStateEvent result = new KnowledgeRecommendStateEvent(event.getUrl(), event.getCallback(), event.getKnowledgeId(), false, 0);
        action.mEventBus.post(result);
    }

    @Override
    public void onSuccess(int flag, Headers response, String json) {
        try {
            JSONObject object = new JSONObject(json);
            // getInt throws when the flag is absent, and the catch below turns that into a
            // false-state reply.
            if (object.getInt("flag") != 1) {
                KnowledgeRecommendStateEvent result = new KnowledgeRecommendStateEvent(event.getUrl(), event.getCallback(), event.getKnowledgeId(), false, 0);
                action.mEventBus.post(result);
            } else {
                JSONArray array = object.getJSONArray("list");
                if (array != null && array.length() != 0) {
                    // One id was requested, so exactly one list item is expected; longer lists are
                    // treated as a failure.
                    if (array.length() == 1) {
                        JSONObject data = array.getJSONObject(0);
                        // hasRecommend and recommendCount default to false and 0 when absent from
                        // the item.
                        boolean status = data.optBoolean("hasRecommend");
                        Long recommendCount = data.optLong("recommendCount");
                        long num = recommendCount != null ? recommendCount : 0;
                        KnowledgeRecommendStateEvent result = new KnowledgeRecommendStateEvent(event.getUrl(), event.getCallback(), event.getKnowledgeId(), status, 0);
                        action.mEventBus.post(result);
                        // Without a page url there is nowhere to send the script call, so only the
                        // state event is posted.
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
                        KnowledgeRecommendStateEvent result = new KnowledgeRecommendStateEvent(event.getUrl(), event.getCallback(), event.getKnowledgeId(), false, 0);
                        action.mEventBus.post(result);
                    }
                } else {
                    KnowledgeRecommendStateEvent result = new KnowledgeRecommendStateEvent(event.getUrl(), event.getCallback(), event.getKnowledgeId(), false, 0);
                    action.mEventBus.post(result);
                }
            }
        } catch (Exception e) {
            KnowledgeRecommendStateEvent result = new KnowledgeRecommendStateEvent(event.getUrl(), event.getCallback(), event.getKnowledgeId(), false, 0);
            action.mEventBus.post(result);
        }
    }
}
