/*
 * Turns the JSON user profile from a login into a JavaScript call string. It posts that string,
 * with the stored url, as a UrlDataEvent on the activity's mEvent, and the activity is finished on
 * every path.
 */
package cn.velvinor.share;

import com.belderix.iydcore.event.d.UrlDataEvent;
import com.belderix.iydtools.share.sharemgr.ShareListener;

import org.json.JSONException;
import org.json.JSONObject;

class ShareBlankUserInfoCallback implements ShareListener {
    final ShareBlankAuthCallback authCallback;

    ShareBlankUserInfoCallback(ShareBlankAuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    @Override
    public void onShareResult(int resultCode, String result) {
        if (result != null) {
            JSONObject json;
            try {
                json = new JSONObject(result);
                UrlDataEvent event = new UrlDataEvent();
                event.setUrl(authCallback.url);
                // Builds cb('',name,image,description,gender,'') with each value quoted and run
                // through escapeJs. For example, callback cb with name O'Neil and the other values
                // empty gives cb('','O\'Neil','','','','').
                StringBuilder jsCall = new StringBuilder(authCallback.jsCallbackName).append("('','")
                        .append(escapeJs(json.getString("name"))).append("','")
                        .append(escapeJs(json.getString("profile_image_url"))).append("','")
                        .append(escapeJs(json.getString("description"))).append("','")
                        .append(escapeJs(json.getString("gender"))).append("','')");
                // The built call string travels in the event's title field, and the page url
                // travels in its url field.
                event.setTitle(jsCall.toString());
                authCallback.activity.mEvent.post(event);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs whether parsing succeeded or a key was missing, so a JSONException still
                // closes the activity.
                authCallback.activity.finish();
            }
        } else {
            authCallback.activity.finish();
        }
    }

    // 转义后可安全放入 JS 单引号字符串
    private static String escapeJs(String value) {
        // Backslashes are doubled first, so the backslashes added later for quotes and line breaks
        // are not doubled again; a\'b becomes a\\\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
