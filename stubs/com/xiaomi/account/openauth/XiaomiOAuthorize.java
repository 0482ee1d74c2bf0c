// Stand-in for the Xiaomi account SDK's XiaomiOAuthorize (not served by any registry): every authorization it starts ends as cancelled by the user.
package com.xiaomi.account.openauth;

import android.app.Activity;

public class XiaomiOAuthorize {

    /** Sets the app id. */
    public XiaomiOAuthorize G(long appId) {
        return this;
    }

    /** Sets the redirect URL. */
    public XiaomiOAuthorize jG(String redirectUrl) {
        return this;
    }

    /** Sets the scopes. */
    public XiaomiOAuthorize d(int[] scopes) {
        return this;
    }

    /** Starts the token authorization; the user cancels it. */
    public XiaomiOAuthFuture<XiaomiOAuthResults> i(Activity activity) {
        return new XiaomiOAuthFuture<XiaomiOAuthResults>();
    }

    /** Calls an account API with the token; cancelled like the authorization. */
    public XiaomiOAuthFuture<String> a(Activity activity, Long appId, String path, String accessToken,
                                       String macKey, String macAlgorithm) {
        return new XiaomiOAuthFuture<String>();
    }
}
