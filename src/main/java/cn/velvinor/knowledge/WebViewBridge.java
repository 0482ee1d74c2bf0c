/*
 * JsBridge for the detail page that answers two native_call requests from JavaScript. It parses
 * the intercepted string as JSON and, for get_knowledge_recommend_state or
 * get_knowledge_attention_state, posts the matching task onto the web view and returns true;
 * anything else returns false.
 */
package cn.velvinor.knowledge;

import com.belderix.iydcore.webview.IydWebView;
import com.belderix.iydcore.webview.JsBridge;

import org.json.JSONObject;

class WebViewBridge implements JsBridge {

    final KnowledgeDetailActivity activity;

    WebViewBridge(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setPrereaderInfo(String title, String authorName, String periodName, String periodCode, String publishedTime, String periodContent, String commentCount, String picture, String latestOpenId) {

    }

    @Override
    public String handleJsCall(String var) {
        return null;
    }

    @Override
    public boolean interceptJsCall(final IydWebView webView, String url) {

        boolean isMultiThread = true;
        try {

            // Example input:
            // {"apiName":"native_call","params":{"appFunc":"get_knowledge_attention_state","data":{"js_func":"cb"}}}.
            // A non-JSON string or a missing apiName or appFunc throws, is printed, and the method
            // returns false.
            JSONObject data = new JSONObject(url);
            final String apiName = data.getString("apiName");

            JSONObject jsonObject = data.optJSONObject("params");

            data.optString("handlerId");

            if (apiName.contentEquals("native_call") && jsonObject != null) {
                String appFunc = jsonObject.getString("appFunc");
                final JSONObject params = jsonObject.optJSONObject("data");
                if ("get_knowledge_recommend_state".equals(appFunc)) {
                    // View.post runs the task on the UI thread, where it reads the web view's URL;
                    // a missing data object reaches the task as null params.
                    webView.post(new RecommendStateTask(this, params));
                    return isMultiThread;
                } else if ("get_knowledge_attention_state".equals(appFunc)) {
                    webView.post(new AttentionStateTask(this, params));
                    return isMultiThread;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
