/*
 * Forwards the raw body of the share-activity request to listeners in a GetBookShareActivityEvent,
 * leaving any parsing to them.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.belderix.iydcore.event.bookcity.GetBookShareActivityEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

/**
 * Passes the share-activity reply on as it came; a failed request answers with tag 2 and no data.
 */
class GetBookShareActivityCallback extends RequestCallback {

    final GetBookShareActivityAction shareAction;

    GetBookShareActivityCallback(GetBookShareActivityAction action) {
        this.shareAction = action;
    }

    @Override
    public void onFailure(int statusCode, String error, Throwable throwable) {
        IydLog.e("GBSAA", "onFailure statusCode=" + statusCode + " error=" + error);
        // A first argument of false here and true in onSuccess is what separates the failure
        // answer from the success answer.
        shareAction.mEventBus.post(new GetBookShareActivityEvent(false, null));
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String s) {
        IydLog.e("GBSAA", "onSuccess s=" + s);
        // The body is passed as it is, even when it is empty.
        shareAction.mEventBus.post(new GetBookShareActivityEvent(true, s));
    }
}
