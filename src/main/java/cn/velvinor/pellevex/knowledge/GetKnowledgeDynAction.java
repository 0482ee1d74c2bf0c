/*
 * Fetches dynamic counts for a batch of knowledge items. The ids from a request event are joined
 * into one comma-separated ids parameter and sent with the stored user id. KnowledgeDynDataHandler
 * then turns the reply into a result event.
 */
package cn.velvinor.pellevex.knowledge;

import android.content.Context;

import com.belderix.iydcore.event.web.knowledge.KnowledgeDynDataEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetKnowledgeDynAction extends BaseAction {

    public GetKnowledgeDynAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(KnowledgeDynDataEvent event) {
        if (event.isRequest()) {
            List<String> ids = event.getIds();
            // A null or empty id list posts a failed result with no network call, so listeners
            // still get an answer.
            if (ids == null || ids.size() == 0) {
                KnowledgeDynDataEvent result = new KnowledgeDynDataEvent(null, false);
                mEventBus.post(result);
                return;
            }
            // Join the ids with commas
            String params = "";
            // Ids are joined in list order, e.g. [a, b, c] becomes "a,b,c".
            for (String id : ids) {
                if (!params.equals("")) {
                    params = params + "," + id;
                } else {
                    params = id;
                }
            }
            mIydApp.getSettingsManager().get(ApiUrls.knowledgeOptDataUrl, KnowledgeDynDataEvent.class,
                "get_knowledge_dyn_data", getNetParams(params), getNetHandler());
        }
    }

    private Map<String, String> getNetParams(String params) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", params);
        // The user id is read from preferences on each request, with an empty string when none is
        // stored.
        map.put("user", Prefs.getString(SPKey.USER_ID, ""));
        return map;
    }

    private RequestCallback getNetHandler() {
        return new KnowledgeDynDataHandler(this);
    }
}
