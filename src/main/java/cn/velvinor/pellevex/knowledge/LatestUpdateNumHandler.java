/*
 * Turns the update-count reply into a LatestKnowledgeUpdateNumEvent carrying the count and
 * message. On network failure or an unparsable reply it posts a count of -1 with no message and a
 * false flag.
 */
package cn.velvinor.pellevex.knowledge;

import com.belderix.iydcore.event.web.knowledge.LatestKnowledgeUpdateNumEvent;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

import org.json.JSONObject;

class LatestUpdateNumHandler extends RequestCallback {

    final GetLatestKnowledgeUpdateNumAction action;

    LatestUpdateNumHandler(GetLatestKnowledgeUpdateNumAction action) {
        this.action = action;
    }

    @Override
    public void onFailure(int errorCode, String message, Throwable throwable) {
        LatestKnowledgeUpdateNumEvent result = new LatestKnowledgeUpdateNumEvent(-1L, null, false);
        action.mEventBus.post(result);
    }

    @Override
    public void onSuccess(int flag, Headers response, String json) {
        try {
            JSONObject object = new JSONObject(json);
            // count and msg are both required: getInt and getString throw when either is missing
            // or the count is not numeric, which leads to the -1 reply.
            int number = object.getInt("count");
            String tips = object.getString("msg");
            LatestKnowledgeUpdateNumEvent result = new LatestKnowledgeUpdateNumEvent(number, tips, true);
            action.mEventBus.post(result);
        } catch (Exception e) {
            LatestKnowledgeUpdateNumEvent result = new LatestKnowledgeUpdateNumEvent(-1L, null, false);
            action.mEventBus.post(result);
            e.printStackTrace();
        }
    }
}
