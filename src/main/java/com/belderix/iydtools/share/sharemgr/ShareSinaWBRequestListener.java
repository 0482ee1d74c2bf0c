/*
 * Weibo authorization callback bound to a ShareSinaWBActivity. On completion, it parses the
 * returned Bundle into an access token and saves it through ShareTokenStore using the activity's
 * application context. Cancel and exceptions are only logged, and no share result is dispatched in
 * any of the three cases.
 */
package com.belderix.iydtools.share.sharemgr;

import android.os.Bundle;

import com.belderix.iydtools.utils.IydLog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class ShareSinaWBRequestListener implements WeiboAuthListener {

    final ShareSinaWBActivity activity;

    ShareSinaWBRequestListener(ShareSinaWBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        IydLog.e("WeiBo", "ShareSinWBActivity sendRequest onComplete ");
        Oauth2AccessToken accessToken = Oauth2AccessToken
                .parseAccessToken(values);
        ShareTokenStore.saveAccessToken(activity.getApplicationContext(), accessToken);
    }

    @Override
    public void onCancel() {
        IydLog.e("WeiBo", "ShareSinWBActivity sendRequest onCancel ");
    }

    @Override
    public void onWeiboException(WeiboException e) {
        IydLog.e("WeiBo", "ShareSinWBActivity WeiboException ");
    }


}
