/*
 * Requests the recommend state of one knowledge item. A request event with a non-empty id is sent
 * with the stored user id under the request name get_knowledge_recommend_state, with
 * KnowledgeRecommendStateEvent as the result type. The handler keeps the original event so its
 * reply reaches the same url and callback.
 */
package cn.velvinor.pellevex.knowledge;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.web.knowledge.KnowledgeRecommendStateEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetKnowledgeReStateAction extends BaseAction {

    public GetKnowledgeReStateAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(KnowledgeRecommendStateEvent event) {
        // Non-request events and events with an empty id are ignored without any reply.
        if (event.isRequest() && !TextUtils.isEmpty(event.getKnowledgeId())) {
            List<String> ids = new ArrayList<>();
            ids.add(event.getKnowledgeId());
            // Join the ids with commas
            String params = "";
            // A single id joins to itself, e.g. "k7"; commas appear only between several ids.
            for (String id : ids) {
                if (!params.equals("")) {
                    params = params + "," + id;
                } else {
                    params = id;
                }
            }
            mIydApp.getSettingsManager().get(ApiUrls.knowledgeOptDataUrl, KnowledgeRecommendStateEvent.class,
                "get_knowledge_recommend_state", getNetParams(params), getNetHandler(event));
        }
    }

    private Map<String, String> getNetParams(String params) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", params);
        map.put("user", Prefs.getString(SPKey.USER_ID, ""));
        return map;
    }

    private RequestCallback getNetHandler(KnowledgeRecommendStateEvent event) {
        return new KnowledgeRecommendStateHandler(this, event);
    }
}
