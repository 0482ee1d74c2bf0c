/*
 * Posts a title, a summary, an optional link and an image list to QQ Zone through a Tencent
 * instance built from the app id and the shared ShareManager context, which each share method
 * casts to Activity. Each share call builds a fresh parameter Bundle, replaces the stored listener
 * and passes both to shareToQzone. onActivityResult later hands the returned Intent to that same
 * listener, which dispatches code 0 on completion, 1 on error and 2 on cancel. Only one listener
 * is kept, so a result is always routed to whichever listener the latest share call installed.
 */
package com.belderix.iydtools.share.sharemgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QzoneShare extends ShareResultNotifier {

    private Tencent tencentApi = null;
    /**
     * Replaced by every share call and read in onActivityResult, so a share must be started before
     * its result can be handled.
     */
    private QzoneUiListener uiListener = null;

    public QzoneShare(String appId) {
        tencentApi = Tencent.createInstance(appId, ShareManager.mContext);
    }

    public void shareImage(String imageUrl, String title, String summary) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(imageUrl);
        // The single image is sent as a one-element list under the "imageUrl" key.
        params.putStringArrayList("imageUrl", imgs);
        uiListener = new QzoneUiListener();
        tencentApi.shareToQzone((Activity) ShareManager.mContext, params, uiListener);
    }

    public void shareText(String title, String summary) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        uiListener = new QzoneUiListener();
        tencentApi.shareToQzone((Activity) ShareManager.mContext, params, uiListener);
    }

    public void shareLink(String title, String summary, String targetUrl, String imageUrl) {

        // A null or empty target link fails at once with code 1, and shareToQzone is never called.
        if (targetUrl == null || targetUrl.equals("")) {
            dispatch(1, "链接地址为空");
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // The image is optional here: a null or empty imageUrl leaves the key out instead of
        // sending an empty list.
        if (!TextUtils.isEmpty(imageUrl)) {
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(imageUrl);
            params.putStringArrayList("imageUrl", imgs);
        }
        uiListener = new QzoneUiListener();
        tencentApi.shareToQzone((Activity) ShareManager.mContext, params, uiListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10104 with RESULT_OK is forwarded. Any other code or a canceled
        // result produces no dispatch from this class.
        if (requestCode == 10104) {
            if (resultCode == Activity.RESULT_OK) {
                Tencent.handleResultData(data, uiListener);
            }
        }
    }

    private class QzoneUiListener implements IUiListener {

        @Override
        public void onCancel() {
            dispatch(2, ShareStrings.getMessage(2));
        }

        @Override
        public void onComplete(Object response) {
            dispatch(0, ShareStrings.getMessage(0));
        }

        @Override
        public void onError(UiError e) {
            dispatch(1, ShareStrings.getMessage(1));
        }
    }
}
