/*
 * Request callback for the Weibo user lookup. On success, the raw response string goes to the
 * static listener with code 0; on an exception, the listener gets code 1 with message 1. Nothing
 * happens when no listener is set.
 */
package com.belderix.iydtools.share.sharemgr;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * 微博 OpenAPI 回调接口。
 */
class WeiboUserInfoListener implements RequestListener {

    final ShareNotifier weiboShare;

    WeiboUserInfoListener(ShareNotifier owner) {
        weiboShare = owner;
    }

    @Override
    public void onComplete(String response) {
        if (ShareResultNotifier.listener != null)
            ShareResultNotifier.listener.onShareResult(0, response);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        if (ShareResultNotifier.listener != null)
            ShareResultNotifier.listener.onShareResult(1, ShareStrings.getMessage(1));
    }
}
