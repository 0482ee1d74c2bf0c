/*
 * WebView client for windows opened through BaseWebChromeClient.onCreateWindow. While a window
 * request is pending, the first URL that UrlWhitelist does not trust is sent out of the WebView.
 * The pending flag is then cleared, so later loads in the same pop-up are left alone. Trusted URLs
 * are never redirected.
 */
package com.belderix.iydcore.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.belderix.iydtools.utils.IydLog;

class PopupWebViewClient extends IydWebViewClient {
    final BaseWebChromeClient chromeClient;

    PopupWebViewClient(BaseWebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        IydLog.i("PopupDbg", "--->onPageStarted");
        IydLog.i("IydWebChromeClient", "onPageStarted url=" + url);
        if (!UrlWhitelist.isTrustedUrl(url)) {
            IydLog.i("PopupDbg", "--->onPageStarted-->1");

            if (chromeClient.popupPending) {
                // A URL containing this path is broadcast with action
                // com.iydwebview.open.new.window and the URL as an extra; any other URL goes to an
                // external ACTION_VIEW activity.
                if (url.contains("/callback/cmb-returnurl-notify")) {
                    Intent intent = new Intent();
                    intent.putExtra("url", url);
                    intent.setAction("com.iydwebview.open.new.window");
                    view.getContext().sendBroadcast(intent);
                    chromeClient.popupPending = false;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    chromeClient.popupPending = false;
                }
            }
        }
    }
}
