/*
 * The five-argument constructor builds the request and the boolean one builds the answer. The
 * answer constructor sets only the tag, so url, ref and the other request fields are not set on
 * it.
 */
package com.belderix.iydcore.event.action;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks to send a reward through url, for the screen payData with ref, refreshing the page
 * at webviewPosition when isRefreshCurrentWebview is set; the answer is tag 1 or 2.
 */
public class RewardEvent extends DialogClickEvent {

    public boolean isRefreshCurrentWebview;
    public String url;
    public String webviewPosition;
    public Class<? extends Activity> payData;
    public String ref;

    public RewardEvent(boolean isRefreshCurrentWebview, String url, String webviewPosition,
                       Class<? extends Activity> payData, String ref) {
        tag = 0;
        this.isRefreshCurrentWebview = isRefreshCurrentWebview;
        this.url = url;
        this.webviewPosition = webviewPosition;
        this.payData = payData;
        this.ref = ref;
    }

    public RewardEvent(boolean success) {
        // success true gives tag 1 and false gives tag 2, so a subscriber tells the two outcomes
        // apart by tag alone.
        tag = success ? 1 : 2;
    }
}
