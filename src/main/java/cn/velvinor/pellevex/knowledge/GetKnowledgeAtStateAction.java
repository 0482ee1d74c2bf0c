/*
 * Requests the attention state of one knowledge item. A request event with a non-empty id becomes
 * a request to the knowledge operation-data URL carrying that id and the stored user id. The
 * KnowledgeAttentionStateHandler it creates keeps the original event, so the reply can be
 * addressed back to whoever asked.
 */
package cn.velvinor.pellevex.knowledge;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.web.knowledge.KnowledgeAttentionStateEvent;
import com.belderix.iydcore.event.web.knowledge.KnowledgeDynDataEvent;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetKnowledgeAtStateAction extends BaseAction {

    public GetKnowledgeAtStateAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(KnowledgeAttentionStateEvent event) {
        // Events that are not requests or carry an empty id are dropped, and no reply event is
        // posted for them.
        if (event.isRequest() && !TextUtils.isEmpty(event.getKnowledgeId())) {
            List<String> ids = new ArrayList<>();
            ids.add(event.getKnowledgeId());
            // Join the ids with commas
            String params = "";
            // With one id the join yields that id alone, e.g. "k7"; a list of k7 and k8 would give
            // "k7,k8".
            for (String id : ids) {
                if (!params.equals("")) {
                    params = params + "," + id;
                } else {
                    params = id;
                }
            }
            mIydApp.getSettingsManager().get(ApiUrls.knowledgeOptDataUrl, KnowledgeDynDataEvent.class,
                "get_knowledge_attention_state", getNetParams(params), getNetHandler(event));
        }
    }

    private Map<String, String> getNetParams(String params) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", params);
        // When no user id is stored, an empty string is sent as the user.
        map.put("user", Prefs.getString(SPKey.USER_ID, ""));
        return map;
    }

    private RequestCallback getNetHandler(KnowledgeAttentionStateEvent event) {
        return new KnowledgeAttentionStateHandler(this, event);
    }
}
