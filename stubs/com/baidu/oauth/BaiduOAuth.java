// Stand-in for the Baidu OAuth SDK's sign-in (not served by any registry): no Baidu sign-in is available, so every sign-in answers "cancelled" and no account gets bound.
package com.baidu.oauth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class BaiduOAuth {

    public interface OAuthListener {
        void onComplete(BaiduOAuthResponse response);

        void onException(String msg);

        void onCancel();
    }

    /** What a completed sign-in hands back. */
    public static class BaiduOAuthResponse {
        private final String accessToken;

        public BaiduOAuthResponse(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }

    /**
     * Starts a sign-in. The answer comes later on the main thread, as a sign-in page would give
     * it: here always onCancel.
     */
    public void startOAuth(Activity activity, final OAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
