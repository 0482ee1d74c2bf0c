/*
 * Request callback for a skin-use request from the skin store; failure and success share one log
 * tag and only log the message or body, so nothing on screen or in the skin list changes.
 */
package com.belderix.iyd.ui.activity;

import android.util.Log;

import com.belderix.iydtools.net.RequestCallback;

class SkinDownloadUseCallback extends RequestCallback {
    final SkinStoreActivity activity;

    SkinDownloadUseCallback(final SkinStoreActivity skinStoreActivity) {
        super();
        this.activity = skinStoreActivity;
    }

    @Override
    public void onFailure(final int code, final String message, final Throwable error) {
        Log.e("--skindownloduse", message);
    }

    @Override
    public void onSuccess(final int code, final okhttp3.Headers response, final String body) {
        Log.e("--skindownloduse", body);
    }
}
