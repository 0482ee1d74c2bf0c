/*
 * Receives the reply to the html-parser request sent by UpdateTabAndHtmlCacheAction. Failures are
 * only tracked, with the HTTP status in the message. A success is tracked, handed to parserJson
 * together with the original event, and then stamped with the current time.
 */
package cn.velvinor.pellevex;

import com.belderix.iydcore.event.d.UpdateTabAndHtmlCacheEvent;
import com.belderix.iydtools.PrefsStore;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StatisticsHelper;

import okhttp3.Headers;

class UpdateHtmlCacheCallback extends RequestCallback {
    final UpdateTabAndHtmlCacheAction updateAction;
    final UpdateTabAndHtmlCacheEvent htmlCacheEvent;

    UpdateHtmlCacheCallback(UpdateTabAndHtmlCacheAction updateAction, UpdateTabAndHtmlCacheEvent htmlCacheEvent) {
        this.updateAction = updateAction;
        this.htmlCacheEvent = htmlCacheEvent;
    }

    @Override
    public void onFailure(int statusCode, String reasonPhrase, Throwable throwable) {
        IydLog.i("UTAHC", "getNetHandler onFailure");
        StatisticsHelper.trackEventWithMessage(updateAction.mIydApp, "Exit_UpdateOriginal",
                "联网失败:" + statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String s) {
        IydLog.i("UTAHC", "getNetHandler onSuccess");
        StatisticsHelper.trackEvent(updateAction.mIydApp, "Entry_UpdateOriginal");
        updateAction.parserJson(s, htmlCacheEvent);
        // The update time is stored under the event's spFileName whatever parserJson returns, so a
        // reply whose flag is not 1 is still recorded as an update.
        PrefsStore.putLong(updateAction.mIydApp, htmlCacheEvent.spFileName, SPKey.HTML_DATA_UPDATE_TIME,
                System.currentTimeMillis());
    }
}
