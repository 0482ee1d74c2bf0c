/*
 * Converts the dynamic-data reply into a map from resource id to KnowledgeStats and posts it in a
 * successful KnowledgeDynDataEvent. A network failure, a flag other than 1 or any parsing
 * exception posts a failed event with a null map instead.
 */
package cn.velvinor.pellevex.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.KnowledgeStats;
import com.belderix.iydcore.event.web.knowledge.KnowledgeDynDataEvent;
import com.belderix.iydtools.net.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

class KnowledgeDynDataHandler extends RequestCallback {

    final GetKnowledgeDynAction action;

    KnowledgeDynDataHandler(GetKnowledgeDynAction action) {
        this.action = action;
    }

    @Override
    public void onFailure(int errorCode, String message, Throwable throwable) {
        KnowledgeDynDataEvent result = new KnowledgeDynDataEvent(null, false);
        action.mEventBus.post(result);
    }

    @Override
    public void onSuccess(int flag, Headers response, String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing flag throws inside getInt and ends in the failed event from the catch.
            if (object.getInt("flag") != 1) {
                KnowledgeDynDataEvent result = new KnowledgeDynDataEvent(null, false);
                action.mEventBus.post(result);
            } else {
                // A missing list also throws here, so only replies with a list reach the loop.
                JSONArray array = object.getJSONArray("list");
                Map<String, KnowledgeStats> map = new HashMap<>();
                KnowledgeStats stats = null;
                // Each list item becomes a fresh stats object; an empty list still produces a
                // successful event with an empty map.
                for (int ix = 0; ix < array.length(); ix++) {
                    JSONObject data = array.getJSONObject(ix);
                    stats = new KnowledgeStats();
                    // Through the opt getters, missing numeric fields read as 0 and missing text
                    // fields read as empty strings.
                    stats.setCollectionCount(data.optLong("collectionCount"));
                    stats.setCommentCount(data.optLong("commentCount"));
                    stats.setShareCount(data.optLong("shareCount"));
                    stats.setRecommentCount(data.optLong("recommendCount"));
                    stats.setCollectionStr(data.optString("collectionStr"));
                    stats.setCommentStr(data.optString("commentStr"));
                    stats.setShareStr(data.optString("shareStr"));
                    stats.setRecommentStr(data.optString("recommendStr"));
                    String kid = data.optString("resourceId");
                    stats.setKId(kid);
                    // Items sharing a resourceId overwrite earlier ones, so the map holds the last
                    // item for each id.
                    map.put(kid, stats);
                }
                KnowledgeDynDataEvent result = new KnowledgeDynDataEvent(map, true);
                action.mEventBus.post(result);
            }
        } catch (Exception e) {
            KnowledgeDynDataEvent result = new KnowledgeDynDataEvent(null, false);
            action.mEventBus.post(result);
        }
    }
}
