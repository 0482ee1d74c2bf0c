/*
 * Dialog click handler that, for whichever button it is attached to, closes the dialog and then
 * posts an AppDownloadEvent built from the captured url and source title on the web view's event
 * bus.
 */
package com.belderix.iydcore.webview;

import android.content.DialogInterface;

class ConfirmSendListener implements DialogInterface.OnClickListener {
    final CustomJsCallHandler owner;
    final String url;
    final String sourceTitle;
    final IydWebView webView;

    ConfirmSendListener(CustomJsCallHandler owner, String url, String sourceTitle, IydWebView webView) {
        this.owner = owner;
        this.url = url;
        this.sourceTitle = sourceTitle;
        this.webView = webView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first means the dialog is closed even if building or posting the event
        // throws.
        dialog.dismiss();
        com.belderix.iydtools.event.AppDownloadEvent event = new com.belderix.iydtools.event.AppDownloadEvent(url, sourceTitle);
        webView.mEvent.post(event);
    }
}
