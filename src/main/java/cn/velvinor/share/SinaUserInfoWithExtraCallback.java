/*
 * Finishes the Sina image-share path after login. When the code is 0 and a result is present, it
 * tells the caller code 14 and replays shareImage with the saved subject, content id and extra. It
 * then posts the parsed profile as a ShareUserInfoEvent to ApiUrls.SHARE_URL. A nonzero code or
 * null result ends the flow silently.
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

class SinaUserInfoWithExtraCallback implements ShareListener {
    final SinaAuthWithExtraCallback authCallback;

    SinaUserInfoWithExtraCallback(SinaAuthWithExtraCallback authCallback) {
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
                    // Runs before the profile is parsed, so a JSONException from a missing key
                    // skips only the posted event, not the image share.
                    authCallback.dispatcher.shareManager.shareImage(authCallback.activity, authCallback.shareType, authCallback.text1, authCallback.text2, authCallback.text3, authCallback.callback);
                    json = new JSONObject(result);
                    // Profile keys are renamed: name to nick_name, profile_image_url to logo,
                    // description to sign and gender unchanged. username and birthday stay empty
                    // strings.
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
