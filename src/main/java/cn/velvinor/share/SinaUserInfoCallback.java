/*
 * Finishes the Sina text-share path once login returns. On code 0 with a non-null result, it gives
 * the caller code 14 and reruns shareText with the saved arguments. It then posts a
 * ShareUserInfoEvent that carries the parsed profile to ApiUrls.SHARE_URL. Any other code, or a
 * null result, does nothing, so the listener hears nothing more from this step.
 */
package cn.velvinor.share;

import com.belderix.iydcore.event.share.ShareUserInfoEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.share.sharemgr.ShareListener;
import com.belderix.iydtools.share.sharemgr.ShareStrings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SinaUserInfoCallback implements ShareListener {
    final SinaAuthCallback authCallback;

    SinaUserInfoCallback(SinaAuthCallback authCallback) {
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
                    // The share starts before the JSON is parsed, so it still runs when the result
                    // is malformed or lacks a key; in that case only the profile event is lost.
                    authCallback.dispatcher.shareManager.shareText(authCallback.activity, authCallback.shareType, authCallback.text1, authCallback.text2, authCallback.callback);
                    json = new JSONObject(result);
                    // name, profile_image_url, description and gender map to nick_name, logo, sign
                    // and gender; username and birthday are always sent empty and platform is
                    // always sina.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("platform", "sina");
                    params.put("nick_name", json.getString("name"));
                    params.put("username", "");
                    params.put("logo", json.getString("profile_image_url"));
                    params.put("sign", json.getString("description"));
                    params.put("gender", json.getString("gender"));
                    params.put("birthday", "");
                    String absUrl = ApiUrls.SHARE_URL;
                    authCallback.activity.postEvent(new ShareUserInfoEvent(absUrl, params));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
