/*
 * Finishes the Sina webpage-share path after login. On code 0 with a non-null result, it sends
 * code 14 to the caller and replays shareSinaHtml with the saved subject, content id, content url
 * and image url. It then posts the parsed profile as a ShareUserInfoEvent to ApiUrls.SHARE_URL.
 * Any other code or a null result does nothing further.
 */
package cn.velvinor.share;

import com.belderix.iydcore.event.share.ShareUserInfoEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.share.sharemgr.ShareListener;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.utils.IydLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SinaUserInfoWithUrlCallback implements ShareListener {
    final SinaAuthWithUrlCallback authCallback;

    SinaUserInfoWithUrlCallback(SinaAuthWithUrlCallback authCallback) {
        this.authCallback = authCallback;
    }

    @Override
    public void onShareResult(int resultCode, String result) {
        if (resultCode == 0) {
            if (result != null) {
                JSONObject json;
                try {

                    if (authCallback.callback != null) {
                        authCallback.callback.onShareResult(14, ShareStrings.getMessage(14));
                    }
                    // The share is issued before parsing, so bad or incomplete JSON still lets it
                    // run and drops only the profile event.
                    authCallback.dispatcher.shareManager.shareSinaHtml(authCallback.context, authCallback.shareType, authCallback.text1, authCallback.text2, authCallback.url, authCallback.text3, authCallback.callback);
                    json = new JSONObject(result);
                    // Writes the whole parsed profile at error level under the WeiBo tag.
                    IydLog.e("WeiBo", "authorize AuthListener 22222 json=" + json);
                    // Same field mapping as the other Sina profile callbacks. The event is posted
                    // by casting context to IydBaseShareActivity, so the context must be one.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("platform", "sina");
                    params.put("nick_name", json.getString("name"));
                    params.put("username", "");
                    params.put("logo", json.getString("profile_image_url"));
                    params.put("sign", json.getString("description"));
                    params.put("gender", json.getString("gender"));
                    params.put("birthday", "");
                    ((IydBaseShareActivity) authCallback.context).postEvent(new ShareUserInfoEvent(ApiUrls.SHARE_URL, params));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
