/*
 * Asks the knowledge update-count URL how many items are new on the latest tab. It sends the
 * stored latest token and user id, and LatestUpdateNumHandler parses the reply.
 */
package cn.velvinor.pellevex.knowledge;

import android.content.Context;

import com.belderix.iydcore.event.web.knowledge.LatestKnowledgeUpdateNumEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class GetLatestKnowledgeUpdateNumAction extends BaseAction {

    public GetLatestKnowledgeUpdateNumAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(LatestKnowledgeUpdateNumEvent event) {
        if (event.isRequest()) {
            mIydApp.getSettingsManager().get(ApiUrls.knowledgeUpdateCountUrl,
                LatestKnowledgeUpdateNumEvent.class, "latest_get_update_msg", getNetParams(), getNetHandler());
        }
    }

    private Map<String, String> getNetParams() {
        // The token and user id are read fresh from preferences on each request, and an empty
        // string is sent for either one when it is not stored.
        String token = Prefs.getString(SPKey.KNOWLEDGE_LATEST_TOKEN, "");
        Map<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("tab","latest");
        String userId = Prefs.getString(SPKey.USER_ID, "");
        map.put("user", userId);
        return map;
    }

    private RequestCallback getNetHandler() {
        return new LatestUpdateNumHandler(this);
    }
}
