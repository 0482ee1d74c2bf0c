/*
 * Turns the outcome of the ad request into an AdLoadEvent on the owning action's event bus.
 * Failure posts an event with false and null, while success logs the status code and body and
 * posts true with the response body.
 */
package com.belderix.ad.pellevex;

import com.belderix.iydcore.ad.AdLoadEvent;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class GetInmobiAdCallback extends RequestCallback {

    final GetInmobiAdAction owner;

    GetInmobiAdCallback(GetInmobiAdAction owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int arg0, String arg1, Throwable arg2) {
        AdLoadEvent event = new AdLoadEvent(false, null);
        owner.mEventBus.post(event);
    }

    @Override
    public void onSuccess(int arg0, Headers response, String arg1) {
        IydLog.i("GetInmobi", "onSuccess statusCode=" + arg0 + " s=" + arg1);
        AdLoadEvent event = new AdLoadEvent(true, arg1);
        owner.mEventBus.post(event);
    }
}
