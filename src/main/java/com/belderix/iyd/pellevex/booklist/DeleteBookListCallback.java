/*
 * Receives the reply to a book-list delete request. On success it posts a NoDataEvent and then
 * finishes the activity on the UI thread through FinishActivityTask. On failure it only logs the
 * returned data, so the activity stays open and no event is posted.
 */
package com.belderix.iyd.pellevex.booklist;

import com.belderix.iydcore.event.e.NoDataEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class DeleteBookListCallback extends RequestCallback {
    final OpenBookListMorePopAction action;
    final IydBaseActivity activity;

    DeleteBookListCallback(OpenBookListMorePopAction action, IydBaseActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onFailure(int requestType, String getData, Throwable throwable) {
        IydLog.e("--bookdetete", getData);
    }

    @Override
    public void onSuccess(int callbackCode, Headers response, String responseData) {
        IydLog.e("--booklistdetete", responseData);
        action.mEventBus.post(new NoDataEvent());
        activity.runOnUiThread(new FinishActivityTask(this));
    }
}
