// Stand-in for the Weibo SDK's LogoutAPI (not served by any registry): the Weibo open API is not reachable here,
// so a logout request always ends in a WeiboException.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class LogoutAPI {
    private final String appKey;
    private final Oauth2AccessToken accessToken;

    public LogoutAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    public void logout(RequestListener listener) {
        if (listener != null) {
            listener.onWeiboException(new WeiboException("Weibo open API is not available"));
        }
    }
}
