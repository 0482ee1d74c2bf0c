/*
 * Sends text, image and link shares through the Tencent SDK and turns its callbacks into result
 * codes for the shared listener. Each share call fills a Bundle, creates a fresh QqUiListener and
 * calls shareToQQ with ShareManager.mContext cast to Activity, so that context must be an
 * Activity. The host's activity result has to reach onActivityResult, which passes it to the
 * newest listener. That listener dispatches 0 on completion, 1 on error and 2 on cancel.
 */
package com.belderix.iydtools.share.sharemgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydtools.utils.IydLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QqShare extends ShareResultNotifier {
    private Tencent tencent = null;
    /**
     * Replaced on every share call; onActivityResult forwards only to the latest one, and does
     * nothing while this is still null.
     */
    private QqUiListener uiListener = null;

    /**
     * Reads ShareManager.mContext, so that static must already be set; ShareManager's constructor
     * assigns it before creating this object.
     */
    public QqShare(String appid) {
        tencent = Tencent.createInstance(appid, ShareManager.mContext);
    }

    public void shareImage(String imagpath, String title, String summary) {
        printLog("shareImage");
        Bundle params = new Bundle();
        // 5: 图片分享
        params.putInt("req_type", 5);
        params.putString("title", title);
        params.putString("summary", summary);
        if (imagpath.startsWith("http://") || imagpath.startsWith("https://")) {
            params.putString("imageUrl", imagpath);
        } else {
            params.putString("imageLocalUrl", imagpath);
        }
        uiListener = new QqUiListener();
        tencent.shareToQQ((Activity) ShareManager.mContext, params, uiListener);
    }

    public void shareText(String title, String summary) {
        printLog("shareText");
        Bundle params = new Bundle();
        // 1: 默认图文分享
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        uiListener = new QqUiListener();
        tencent.shareToQQ((Activity) ShareManager.mContext, params, uiListener);
    }

    public void shareHtml(String title, String summary, String targetUrl, String imageUrl) {
        printLog("shareHtml");
        // A missing link fails early with code 1 and no SDK call, so the listener still gets a
        // result.
        if ((targetUrl == null) || targetUrl.equals("")) {
            dispatch(1, "链接地址为空");
            return;
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            params.putString("imageUrl", imageUrl);
        }

        uiListener = new QqUiListener();
        IydLog.e("InkeSdk", "shareqq" + targetUrl);
        tencent.shareToQQ((Activity) ShareManager.mContext, params, uiListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        printLog("onActivityResult");
        if (uiListener != null) {
            printLog("onActivityResult mBaseUiListener");
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }

    private void printLog(String msg) {
    }

    private class QqUiListener implements IUiListener {

        @Override
        public void onError(UiError e) {
            printLog(
                    "BaseUiListener onError " + e.errorCode + " " + e.errorDetail + " " + e.errorMessage);
            dispatch(1, ShareStrings.getMessage(1));

        }

        @Override
        public void onComplete(Object response) {
            printLog("BaseUiListener onComplete " + response);
            dispatch(0, ShareStrings.getMessage(0));

        }

        @Override
        public void onCancel() {
            printLog("BaseUiListener onCancel ");
            dispatch(2, ShareStrings.getMessage(2));

        }

    }

}
