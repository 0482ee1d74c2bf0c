/*
 * Sends a recommend request for an event, using the event's id field as the full request URL and
 * passing no parameters. RecommendKnowledgeHandler receives the reply.
 */
package cn.velvinor.pellevex.knowledge;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.bookcity.knowledge.RecommendKnowledgeEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.RequestCallback;

public class RecommentKnowledgeAction extends BaseAction {

    public RecommentKnowledgeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(RecommendKnowledgeEvent event) {
        if (event.isRequest()) {
            String url = event.id;
            // Events with an empty URL are dropped with no network call and no reply.
            if (!TextUtils.isEmpty(url)) {
                mIydApp.getSettingsManager().get(url, RecommendKnowledgeEvent.class, "recomment_knowledge", null, getNetHandler());
            }
        }
    }

    private RequestCallback getNetHandler() {
        return new RecommendKnowledgeHandler(this);
    }
}
