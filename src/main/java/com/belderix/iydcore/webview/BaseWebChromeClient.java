/*
 * Chrome client that answers a page's request for a new window. It hands back a fresh WebView
 * whose PopupWebViewClient reads and clears the popupPending flag set here.
 */
package com.belderix.iydcore.webview;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BaseWebChromeClient extends WebChromeClient {
    /**
     * Set on every window request and cleared by PopupWebViewClient once it routes an untrusted
     * URL.
     */
    boolean popupPending;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        this.popupPending = true;
        WebView newWebView = new WebView(view.getContext());
        newWebView.setWebViewClient(new PopupWebViewClient(this));
        WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
        webViewTransport.setWebView(newWebView);
        // Sending the message delivers the new WebView to the requester, and returning true
        // reports the window as created.
        resultMsg.sendToTarget();
        return true;
    }
}
