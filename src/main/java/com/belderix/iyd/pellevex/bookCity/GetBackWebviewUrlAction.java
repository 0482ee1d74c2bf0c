/*
 * On a request, issues a GET to ApiUrls.BACK_WEBVIEW_URL and leaves the reply to
 * GetBackWebviewUrlCallback. printLog writes under the BackWebview log tag.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.bookcity.GetBackWebviewUrlEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;

/**
 * 异步请求获取回退webview的url
 *
 *
 */
public class GetBackWebviewUrlAction extends BaseAction {

    public GetBackWebviewUrlAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetBackWebviewUrlEvent event) {
        if (event.isRequest()) {
            // The current time in milliseconds serves as the request tag, so calls made in
            // different milliseconds get different tags.
            mIydApp.getSettingsManager().get(ApiUrls.BACK_WEBVIEW_URL, GetBackWebviewUrlAction.class, System.currentTimeMillis()+"", null, new GetBackWebviewUrlCallback(this));
        }
    }


    final void printLog(String message) {
        IydLog.i("BackWebview", message);
    }
}
