/*
 * Posts a KnowledgeRecommendStateEvent built from the page's js_func callback name, the open
 * item's id and the current page URL; WebViewBridge queues this task for
 * get_knowledge_recommend_state calls.
 */
package cn.velvinor.knowledge;

import com.belderix.iydcore.event.web.knowledge.KnowledgeRecommendStateEvent;

import org.json.JSONObject;

class RecommendStateTask implements Runnable {

    final WebViewBridge bridge;

    final JSONObject params;

    RecommendStateTask(WebViewBridge bridge, JSONObject params) {
        this.bridge = bridge;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            // A missing js_func key or null params throws here; the catch prints the trace and
            // nothing is posted.
            String jsFunc = params.getString("js_func");
            String sourceId = bridge.activity.knowledgeItem.getKId();
            String url = bridge.activity.webViewLayout.getIydWebView().getUrl();
            KnowledgeRecommendStateEvent event = new KnowledgeRecommendStateEvent(jsFunc, sourceId, url);
            bridge.activity.mEvent.post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
