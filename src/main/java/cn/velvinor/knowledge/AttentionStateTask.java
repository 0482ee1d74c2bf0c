/*
 * Posts a KnowledgeAttentionStateEvent built from the page's js_func callback name, the open
 * item's id and the current page URL; WebViewBridge queues this task on the web view.
 */
package cn.velvinor.knowledge;

import com.belderix.iydcore.event.web.knowledge.KnowledgeAttentionStateEvent;

import org.json.JSONObject;

class AttentionStateTask implements Runnable {

    final WebViewBridge bridge;

    final JSONObject params;

    AttentionStateTask(WebViewBridge bridge, JSONObject params) {
        this.bridge = bridge;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            // A missing js_func key or null params throws here, and the catch prints the trace
            // without posting anything.
            String jsFunc = params.getString("js_func");
            String sourceId = bridge.activity.knowledgeItem.getKId();
            String url = bridge.activity.webViewLayout.getIydWebView().getUrl();
            KnowledgeAttentionStateEvent event = new KnowledgeAttentionStateEvent(jsFunc, sourceId, url);
            bridge.activity.mEvent.post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
