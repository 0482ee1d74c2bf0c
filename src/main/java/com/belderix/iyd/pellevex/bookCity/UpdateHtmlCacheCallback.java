/*
 * Handles the HTML cache update reply. The action's parserJson works on the body, and only
 * afterwards is the current time stored in the prefs.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.belderix.iydcore.event.bookcity.UpdateHtmlCacheEvent;
import com.belderix.iydtools.PrefsStore;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

/**
 * Writes the fetched pages and resources through the action and stores the update time under the
 * event's pref name, which the action's 3 second throttle reads.
 */
class UpdateHtmlCacheCallback extends RequestCallback {
    final UpdateHtmlCacheAction updateAction;
    final UpdateHtmlCacheEvent htmlCacheEvent;

    UpdateHtmlCacheCallback(UpdateHtmlCacheAction updateAction, UpdateHtmlCacheEvent htmlCacheEvent) {
        this.updateAction = updateAction;
        this.htmlCacheEvent = htmlCacheEvent;
    }

    @Override
    public void onFailure(int statusCode, String str, Throwable throwable) {
        // A failure stores no time, so the throttle keeps measuring from the last successful
        // update.
        IydLog.i("htmlcache", "UpdateHtmlCache onFailure " + statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String s) {
        updateAction.parserJson(s);
        // Written after parserJson returns, so if parsing throws, the old time stays in place and
        // the next update is not held back.
        PrefsStore.putLong(updateAction.mIydApp, htmlCacheEvent.prefName, SPKey.HTML_DATA_UPDATE_TIME,
                System.currentTimeMillis());
    }
}
