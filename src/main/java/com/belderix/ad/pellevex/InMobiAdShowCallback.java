/*
 * Receives results of show-tracking requests and discards them: the success and failure handlers
 * are both empty, and the owner reference is not read here.
 */
package com.belderix.ad.pellevex;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

class InMobiAdShowCallback extends RequestCallback {

    final InMobiAdShowAction owner;

    InMobiAdShowCallback(InMobiAdShowAction owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int arg0, String arg1, Throwable arg2) {
    }

    @Override
    public void onSuccess(int arg0, Headers response, String arg1) {
    }

}
