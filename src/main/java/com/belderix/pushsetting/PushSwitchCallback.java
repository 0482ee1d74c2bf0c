/*
 * Request callback for the push-switch statistics call; success and failure are both ignored, so
 * the result never changes the setting or the screen.
 */
package com.belderix.pushsetting;

import okhttp3.Headers;

import com.belderix.iydtools.net.RequestCallback;

class PushSwitchCallback extends RequestCallback {
    final PushSwitchClickListener parent;

    PushSwitchCallback(PushSwitchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int method, Headers response, String url) {
    }

    @Override
    public void onFailure(int method, String msg, Throwable t) {

    }
}
