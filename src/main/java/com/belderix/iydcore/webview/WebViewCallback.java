/*
 * FinishListener for CustomWebviewActivity. When the activity's isOpenBackWebview flag is set, it
 * clears the flag and posts one FinishPageEvent; later finishes do nothing until the flag is set
 * again.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.d.FinishPageEvent;

class WebViewCallback implements FinishListener {
    final CustomWebviewActivity activity;

    WebViewCallback(CustomWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (activity.isOpenBackWebview) {
            activity.isOpenBackWebview = false;
            FinishPageEvent finishPageEvent = new FinishPageEvent();
            activity.mEvent.post(finishPageEvent);
        }
    }
}
